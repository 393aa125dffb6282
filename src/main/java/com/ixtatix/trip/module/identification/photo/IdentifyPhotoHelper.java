/*
 * Static helpers around the Baidu OCR SDK for identity photos. initOcr fetches an access token and
 * starts the native camera module, and releaseOcr frees both. The pick and open methods launch a
 * gallery picker or an OCR camera activity with request codes defined here, and camera output goes
 * to fixed files from IdentityPhotoFiles. The host activity passes its onActivityResult data to
 * handleActivityResult, which turns the request code into a file path and callback code.
 * recognizeImage then sends a saved ID-card photo for recognition and reports asynchronously.
 */
package com.ixtatix.trip.module.identification.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.baidu.ocr.ui.ola.OlaCameraActivity;

import java.io.File;

public class IdentifyPhotoHelper {
    /**
     * Shared by the front and back OCR camera launches; handleActivityResult tells them apart by
     * the contentType extra of the result.
     */
    public static final int REQUEST_CAMERA = 102;
    /**
     * Reported in place of REQUEST_CAMERA when the returned contentType is IDCardFront.
     */
    public static final int REQUEST_FRONT_DONE = 103;
    public static final int REQUEST_BACK_DONE = 104;

    /**
     * Gallery pick codes; their results are resolved to a file path through the MediaStore DATA
     * column.
     */
    public static final int REQUEST_PICK_FRONT = 201;
    public static final int REQUEST_PICK_BACK = 202;

    /**
     * Used by both the general and the driving-license camera, which write the same license file.
     */
    public static final int REQUEST_GENERAL_CAMERA = 121;


    /**
     * Receives the file path and the possibly rewritten request code from handleActivityResult.
     */
    public interface PickResultCallback {
        void onPicked(int requestCode, String filePath);

        void onPickFailed(int requestCode, String error);
    }

    /**
     * Starts token initialisation before the native camera init; both report only through logging.
     */
    public static void initOcr(Context context) {
        initSdkChain(context);
        initCameraSdk(context);
    }

    private static void initSdkChain(Context context)
    {
        initAccessToken(context);
    }

    private static void initCameraSdk(Context context) {
        // Initialises the native camera module with the license held by the OCR singleton; each
        // failure is logged with its result code and throwable.
        CameraNativeHelper.init(context, com.baidu.ocr.sdk.OCR.getInstance(context).getLicense(), new CameraNativeHelper.CameraNativeInitCallbacks() {
            @Override
            public void onError(int resultCode, Throwable t) {
                String msg;
                switch (resultCode) {
                    case 10:
                    case 11:
                    case 12:
                        break;
                    default:
                        msg = String.valueOf(resultCode);
                        break;
                }
                Log.e("ocr", "camera native init error: " + resultCode, t);
            }
        });
    }

    public static void releaseOcr(Activity activity) {
        CameraNativeHelper.release();
        com.baidu.ocr.sdk.OCR.getInstance(activity).release();
    }

    public static void pickFrontFromGallery(Activity activity) {
        // Without read storage permission the method requests it (code 1000) and returns, so the
        // pick must be triggered again after the user grants it.
        if (activity == null || !checkStoragePermission(activity)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_FRONT);
    }

    public static void pickBackFromGallery(Activity activity) {
        if (activity == null || !checkStoragePermission(activity)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_BACK);
    }

    public static void openFrontCamera(Activity activity) {
        if (activity == null) {
            return;
        }
        // The contentType extra is read back from the result in handleActivityResult to choose the
        // reported file and code.
        Intent intent = new Intent(activity, OlaCameraActivity.class);
        intent.putExtra("outputFilePath",
                IdentityPhotoFiles.getFrontPhotoFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "IDCardFront");
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openBackCamera(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, OlaCameraActivity.class);
        intent.putExtra("outputFilePath",
                IdentityPhotoFiles.getBackPhotoFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "IDCardBack");
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Same as openFrontCamera, plus the nativeEnable and nativeEnableManual flags.
     */
    public static void openFrontCameraNative(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, OlaCameraActivity.class);
        intent.putExtra("outputFilePath",
                IdentityPhotoFiles.getFrontPhotoFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("nativeEnable", true);
        intent.putExtra("nativeEnableManual", true);
        intent.putExtra("contentType", "IDCardFront");
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openBackCameraNative(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, OlaCameraActivity.class);
        intent.putExtra("outputFilePath",
                IdentityPhotoFiles.getBackPhotoFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("nativeEnable", true);
        intent.putExtra("nativeEnableManual", true);
        intent.putExtra("contentType", "IDCardBack");
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openGeneralCamera(Activity activity) {
        if (activity == null) {
            return;
        }
        // Plain CameraActivity with contentType general, saving to the license photo file under
        // REQUEST_GENERAL_CAMERA.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath",
                IdentityPhotoFiles.getLicensePhotoFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        activity.startActivityForResult(intent, REQUEST_GENERAL_CAMERA);
    }

    public static void openLicenseCamera(Activity activity) {
        if (activity == null) {
            return;
        }
        // OlaCameraActivity with contentType DrivingLicense, but the same file and request code as
        // openGeneralCamera, so handleActivityResult treats both results the same.
        Intent intent = new Intent(activity, OlaCameraActivity.class);
        intent.putExtra("outputFilePath",
                IdentityPhotoFiles.getLicensePhotoFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "DrivingLicense");
        activity.startActivityForResult(intent, REQUEST_GENERAL_CAMERA);
    }

    /**
     * Turns an activity result into a file path and callback code. For example, requestCode 102
     * with contentType IDCardBack yields the back photo path and code 202 (REQUEST_PICK_BACK), the
     * same code as a gallery pick of the back, so callers handle both alike. A null intent or a
     * non-OK result gives onPickFailed with "error".
     */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                             PickResultCallback callback) {
        if (data == null || resultCode != Activity.RESULT_OK) {
            if (callback != null) {
                callback.onPickFailed(requestCode,"error");
            }
            return;
        }

        // Stays empty for unknown request codes and for a camera result without a known
        // contentType; onPicked is still called, with the unchanged code and an empty path.
        String filePath = "";
        if (requestCode == REQUEST_PICK_FRONT) {
            filePath = getPathFromUri(activity, data.getData());
        }
        if (requestCode == REQUEST_PICK_BACK) {
            filePath = getPathFromUri(activity, data.getData());
        }

        // No file path is read from a camera result; only contentType is read, to choose which
        // fixed file path to report.
        if (requestCode == REQUEST_CAMERA) {
            String contentType = data.getStringExtra("contentType");
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    filePath = IdentityPhotoFiles.getFrontPhotoFile(activity.getApplication()).getAbsolutePath();
                    requestCode = REQUEST_FRONT_DONE;
                } else if ("IDCardBack".equals(contentType)) {
                    filePath = IdentityPhotoFiles.getBackPhotoFile(activity.getApplication()).getAbsolutePath();
                    requestCode = REQUEST_PICK_BACK;
                }
            }
        }
        if (requestCode == REQUEST_GENERAL_CAMERA) {
            filePath = IdentityPhotoFiles.getLicensePhotoFile(activity.getApplication()).getAbsolutePath();
        }

        if (callback != null) {
            callback.onPicked(requestCode, filePath);
        }
    }

    /**
     * T is the OCR result type; the second parameter carries the image file path passed to
     * recognizeImage.
     */
    public interface OcrResultCallback<T> {
        void onResult(T result, String type);

        void onError(String error, String type);
    }

    /**
     * Recognises one side of an ID card from a saved image, with type passed to setIdCardSide. The
     * call is asynchronous. A non-null result goes to onResult, a null result goes to onError with
     * "error", and SDK errors go to onError with their message, each with filePath as the second
     * argument.
     */
    public static void recognizeImage(Context context, String type, String filePath, OcrResultCallback callback) {
        IDCardParams req = new IDCardParams();
        req.setImageFile(new File(filePath));
        req.setIdCardSide(type);
        req.setDetectDirection(true);
        req.setImageQuality(20);
        com.baidu.ocr.sdk.OCR.getInstance(context.getApplicationContext()).recognizeIDCard(req, new com.baidu.ocr.sdk.OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    if (callback != null) {
                        callback.onResult(result,filePath);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("error",filePath);
                    }
                }

            }

            @Override
            public void onError(OCRError error) {
                if (callback != null) {
                    callback.onError(error.getMessage(),filePath);
                }
            }
        });
    }

    /**
     * Requests the access token through the SDK's initAccessToken overload that takes only a
     * listener and context; success logs the token and failure logs the message.
     */
    private static void initAccessToken(Context context) {
        com.baidu.ocr.sdk.OCR.getInstance(context.getApplicationContext()).initAccessToken(new com.baidu.ocr.sdk.OnResultListener<com.baidu.ocr.sdk.model.AccessToken>() {
            @Override
            public void onResult(com.baidu.ocr.sdk.model.AccessToken result) {
                Log.e("ocr", result.getAccessToken());
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.e("ocr", error.getMessage());
            }
        }, context.getApplicationContext());
    }

    /**
     * Token setup through initAccessTokenWithAkSk with literal key arguments; its results are only
     * logged.
     */
    private static void initWithKeys(Context context) {
        com.baidu.ocr.sdk.OCR.getInstance(context.getApplicationContext()).initAccessTokenWithAkSk(new com.baidu.ocr.sdk.OnResultListener<com.baidu.ocr.sdk.model.AccessToken>() {
            @Override
            public void onResult(com.baidu.ocr.sdk.model.AccessToken result) {
                Log.e("ocr", result.getAccessToken());
            }

            @Override
            public void onError(OCRError error) {
                Log.e("ocr", error.getMessage());
            }
        }, context.getApplicationContext(),  "1", "1");
    }

    /**
     * Token setup from the license file named aip.license; its result and errors are discarded.
     */
    private static void initLicenseFile(Context context) {
        com.baidu.ocr.sdk.OCR.getInstance(context.getApplicationContext()).initAccessToken(new com.baidu.ocr.sdk.OnResultListener<com.baidu.ocr.sdk.model.AccessToken>() {
            @Override
            public void onResult(com.baidu.ocr.sdk.model.AccessToken result) {
                result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {}
        }, "aip.license", context.getApplicationContext());
    }


    private static String getPathFromUri(Context context, Uri uri) {
        // A null or empty cursor, or one without the DATA column, falls back to the URI's own
        // path; otherwise the DATA column of the first row is read.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            // The finally block closes the cursor on every path that opens it, including the early
            // fallback return.
            try {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (!cursor.moveToFirst() || idx < 0) {
                    return uri.getPath();
                }
                return cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Returns true only if READ_EXTERNAL_STORAGE is already granted. Otherwise it starts an
     * asynchronous request with code 1000 and returns false, leaving the grant result to the
     * activity.
     */
    private static boolean checkStoragePermission(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            return false;
        } else {
            return true;
        }
    }
}
