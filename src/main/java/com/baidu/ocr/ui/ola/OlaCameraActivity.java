/*
 * Runs an OCR capture screen: it shows a camera preview, lets the user shoot or pick a gallery
 * image, optionally crop it, and writes the result as a JPEG to the path given in the launching
 * Intent. On success it returns RESULT_OK with the content type echoed in a "contentType" extra.
 * initFromIntent turns the content type into a mask type and decides whether native quality
 * scanning is on; for ID cards with scanning on, autoPictureCallback can capture and finish with
 * no tap. The show* methods switch visibility among the take-picture, crop and confirm containers.
 * Delayed messages 1 and 2, posted on each resume, drive hint texts and the fallback to manual
 * shooting.
 */
package com.baidu.ocr.ui.ola;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.idcardquality.IDcardQualityProcess;
import com.baidu.ocr.ui.R;
import com.baidu.ocr.ui.util.WeakHandler;
import com.baidu.ocr.ui.camera.OCRCameraLayout;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.baidu.ocr.ui.camera.CameraThreadPool;
import com.baidu.ocr.ui.camera.PermissionCallback;
import com.baidu.ocr.ui.crop.CropView;
import com.baidu.ocr.ui.crop.FrameOverlayView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 自定义相机扫描界面.
 * <p>
 * 支持身份证扫描/手动拍照，输出路径由 Intent 指定
 * </p>
 */

public class OlaCameraActivity extends Activity implements WeakHandler.MessageListener {
    /**
     * Request codes passed to startActivityForResult and requestPermissions, and matched again in
     * onActivityResult and onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 800;
    /**
     * onRequestPermissionsResult only switches on the camera code, so a storage grant does nothing
     * by itself; the picker opens on the next album tap, once the permission check passes.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 801;
    public static final String TAG = "OlaCameraActivity";

    /**
     * Each show* method sets the visibility of all three of these containers, so whichever screen
     * was visible before is hidden.
     */
    private RelativeLayout takePictureContainer;
    private OCRCameraLayout cropContainer;
    private LinearLayout confirmResultContainer;

    private CropView cropView;
    private FrameOverlayView overlayView;
    private OlaMaskView maskView;
    private OlaCameraView cameraView;
    private ImageView takePhotoButton;
    private ImageView takeConfirmButton;
    private ImageView takeCancelButton;
    private ImageView backImageView;
    private ImageView scanLineView;
    private TextView tipTextView;
    private ImageView displayImageView;
    private ImageView lightButton;

    /**
     * Built from EXTRA_OUTPUT_FILE_PATH in initFromIntent and left null when that extra is absent;
     * every save path writes to this file.
     */
    private File outputFile;
    private String contentType;
    /**
     * Starts from EXTRA_NATIVE_ENABLE (default true), but is forced to false when no token was
     * passed and the caller did not set the manual flag.
     */
    private boolean nativeEnabled;
    /**
     * True when the caller has set up the native engine itself; this activity then neither
     * initializes nor releases the model.
     */
    private boolean nativeEnabledManual;

    /**
     * Read once in onCreate and used only for the scan-line travel range; an orientation change
     * does not refresh them.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * A new instance is built on each startScanAnimation call and kept so stopScanAnimation can
     * cancel it.
     */
    Animation scanLineAnimation;

    /**
     * Handed to the camera control in onCreate; it requests CAMERA under code 800 and returns
     * false, and the grant is handled in onRequestPermissionsResult.
     */
    private PermissionCallback permissionRequester = new PermissionCallback() {
        @Override
        public boolean onRequestPermission() {
            ActivityCompat.requestPermissions(OlaCameraActivity.this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA_PERMISSION);
            return false;
        }
    };
    /**
     * Carries both the delayed hint messages handled in handleMessage and the runnables that
     * picture callbacks post to change the UI.
     */
    private WeakHandler messageHandler = new WeakHandler(this);

    @Override
    public void handleMessage(Message msg) {
        // Messages 1 and 2 are posted from onResume for ID-card types, at 3000 ms and 8000 ms.
        // Message 1 only changes the hint. Message 2 gives up on auto scanning: it stops the scan
        // line, calls l() on the camera control and shows the shutter button.
        switch (msg.what) {
            case 1:
                tipTextView.setText("扫描失败，请将身份证对准并让光线亮一些");
                break;
            case 2:
                tipTextView.setText("扫描失败，请对准后手动拍照");
                stopScanAnimation();
                cameraView.getCameraControl().l();
                takePhotoButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                tipTextView.setText("请确保照片清晰，文字可见");
                break;
        }
    }

    /**
     * Volatile because autoPictureCallback sets it, then saves on a pool thread, while click
     * handlers read it. Nothing here sets it back to false, so once an auto capture starts, the
     * shutter and takePictureCallback ignore every later shot.
     */
    private volatile boolean pictureSaving = false;

    /**
     * 打开相册选取照片
     */
    private View.OnClickListener pickImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The permission request happens only when read access is not granted and the SDK
            // level is at least 16; in every other case the image picker opens directly.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT >= 16) {
                ActivityCompat.requestPermissions(OlaCameraActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
            }
        }
    };

    /**
     * 闪光灯开关
     */
    private View.OnClickListener lightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flips the state that toggleFlash reads through d(); see toggleFlash for how values
            // are mapped.
            toggleFlash();
            ensureCameraState();
        }
    };

    /**
     * 拍照裁剪
     */
    private View.OnClickListener takePhotoForCropListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Calls l() on the camera control before asking cameraView to capture into outputFile,
            // the same order used by the manual shutter listener.
            cameraView.getCameraControl().l();
            cameraView.a(outputFile, cropPictureCallback);
        }
    };

    /**
     * 拍照确认
     */
    private View.OnClickListener takePhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops the tap once an auto capture has begun saving, so a manual shot cannot race it
            // for the same output file.
            if (pictureSaving) {
                return;
            }
            cameraView.getCameraControl().l();
            cameraView.a(outputFile, takePictureCallback);
        }
    };

    /**
     * 自动扫描拍照后保存图片并返回结果
     */
    private OlaCameraView.b autoPictureCallback = new OlaCameraView.b() {
        @Override
        public void a(final Bitmap bitmap) {
            // Set before the save is queued, so the shutter guard and takePictureCallback see it
            // at once.
            pictureSaving = true;
            CameraThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on the camera thread pool. The bitmap is JPEG-compressed at quality
                        // 100 and recycled before the stream closes, since nothing reads it
                        // afterwards. An IOException ends the activity with RESULT_CANCELED;
                        // otherwise it finishes with RESULT_OK and the content type.
                        FileOutputStream out = new FileOutputStream(outputFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        bitmap.recycle();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        setResult(RESULT_CANCELED);
                        finish();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("contentType", contentType);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    };

    /**
     * 拍照后根据遮罩类型切换到裁剪界面或确认界面
     */
    private OlaCameraView.b cropPictureCallback = new OlaCameraView.b() {
        @Override
        public void a(final Bitmap bitmap) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Routes by mask type: 0 (general) and 11 (bank card) go to the crop screen,
                    // and 11 also swaps the fixed mask for the movable overlay with its frame
                    // reset. Every other type shows the captured bitmap on the full confirm
                    // screen.
                    takePictureContainer.setVisibility(View.INVISIBLE);
                    if (maskView.getMaskType() == 0) {  // 通用
                        cropView.setFilePath(outputFile.getAbsolutePath());
                        showCropView();
                    } else if (maskView.getMaskType() == 11) {  // 银行卡
                        cropView.setFilePath(outputFile.getAbsolutePath());
                        maskView.setVisibility(View.INVISIBLE);
                        overlayView.setVisibility(View.VISIBLE);
                        overlayView.resetFrame();
                        showCropView();
                    } else {
                        displayImageView.setImageBitmap(bitmap);
                        showConfirmResult();
                    }
                }
            });
        }
    };

    /**
     * 手动拍照后根据遮罩类型切换到裁剪界面或拍照确认界面
     */
    private OlaCameraView.b takePictureCallback = new OlaCameraView.b() {
        @Override
        public void a(final Bitmap bitmap) {
            // Ignored once pictureSaving is true, so a manual shot that finishes after an auto
            // capture began leaves the screen alone.
            if (!pictureSaving) {
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same routing as cropPictureCallback for types 0 and 11. The
                        // others (1, 2, 21, 31) skip cropping and show the bitmap in place through
                        // showConfirmCapture, which keeps the take-picture container and swaps its
                        // buttons.
                        if (maskView.getMaskType() == 0) {  // 通用
                            cropView.setFilePath(outputFile.getAbsolutePath());
                            showCropView();
                        } else if (maskView.getMaskType() == 11) {  // 银行卡
                            cropView.setFilePath(outputFile.getAbsolutePath());
                            maskView.setVisibility(View.INVISIBLE);
                            overlayView.setVisibility(View.VISIBLE);
                            overlayView.resetFrame();
                            showCropView();
                        } else {
                            displayImageView.setImageBitmap(bitmap);
                            showConfirmCapture();
                        }
                    }
                });
            }
        }
    };

    /**
     * 切换回取景界面
     */
    private View.OnClickListener cropCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The crop view's file path is cleared before the preview comes back.
            cropView.setFilePath(null);
            showCameraPreview();
        }
    };

    /**
     * 裁剪确认
     */
    private View.OnClickListener cropConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Rect frameRect;
            // Types 1, 2 and 11 crop to the fixed mask rectangle. Every other type uses the
            // user-adjustable overlay frame, which is the case for general images and for gallery
            // picks.
            switch (maskView.getMaskType()) {
                case 1:   // 身份证正面
                case 2:   // 身份证反面
                case 11:  // 银行卡
                    frameRect = maskView.getFrameRect();
                    break;
                default:
                    frameRect = overlayView.getFrameRect();
            }
            Bitmap bitmap = cropView.crop(frameRect);
            // The cropped bitmap must be set on displayImageView first, because saveImageAndFinish
            // reads the bitmap from that view.
            displayImageView.setImageBitmap(bitmap);
            captureCropFrame();
        }
    };

    /**
     * 保存图片并关闭界面
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            saveImageAndFinish();
        }
    };

    /**
     * 切换回取景界面
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Undoes what showConfirmCapture changed: the shutter and light buttons come back, and
            // the confirm and cancel buttons are hidden again. The full confirm container's cancel
            // button uses this listener too.
            displayImageView.setImageBitmap(null);
            takePhotoButton.setVisibility(View.VISIBLE);
            takeConfirmButton.setVisibility(View.GONE);
            takeCancelButton.setVisibility(View.GONE);
            lightButton.setVisibility(View.VISIBLE);
            showCameraPreview();
        }
    };

    private View.OnClickListener rotateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap turns the crop image another 90 degrees; four taps bring it back to the
            // start.
            cropView.rotate(90);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById call below, and all views have to
        // be bound before initFromIntent runs at the end, since it changes their visibility.
        setContentView(R.layout.ola_ocr_activity_camera);
        WindowManager manager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        // Stores the display size in pixels; for example, a width of 1080 puts the scan-line path
        // between 216 and 864.
        manager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        takePictureContainer = (RelativeLayout) findViewById(R.id.take_picture_container);
        confirmResultContainer = (LinearLayout) findViewById(R.id.confirm_result_container);

        cameraView = (OlaCameraView) findViewById(R.id.camera_view);
        // The permission callback is given to the camera control before onResume calls
        // cameraView.a().
        cameraView.getCameraControl().a(permissionRequester);

        tipTextView = (TextView) findViewById(R.id.tack_top_tip_tv);
        lightButton = (ImageView) findViewById(R.id.light_button);
        lightButton.setOnClickListener(lightClickListener);
        takePhotoButton = (ImageView) findViewById(R.id.take_photo_button);
        takeConfirmButton = (ImageView) findViewById(R.id.take_confirm_button);
        takeCancelButton = (ImageView) findViewById(R.id.take_cancel_button);
        findViewById(R.id.album_button).setOnClickListener(pickImageClickListener);
        takePhotoButton.setOnClickListener(takePhotoListener);
        takeConfirmButton.setOnClickListener(confirmListener);
        takeCancelButton.setOnClickListener(cancelListener);
        backImageView = (ImageView) findViewById(R.id.back_iv);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeCamera();
            }
        });

        displayImageView = (ImageView) findViewById(R.id.display_image_view);
        // The lookups are scoped to each container because the confirm and crop containers reuse
        // the same confirm_button and cancel_button ids.
        confirmResultContainer.findViewById(R.id.confirm_button).setOnClickListener(confirmListener);
        confirmResultContainer.findViewById(R.id.cancel_button).setOnClickListener(cancelListener);
        confirmResultContainer.findViewById(R.id.oocr_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.rotate_button).setOnClickListener(rotateListener);

        cropView = (CropView) findViewById(R.id.crop_view);
        cropContainer = (OCRCameraLayout) findViewById(R.id.crop_container);
        overlayView = (FrameOverlayView) findViewById(R.id.overlay_view);
        cropContainer.findViewById(R.id.confirm_button).setOnClickListener(cropConfirmListener);
        maskView = (OlaMaskView) cropContainer.findViewById(R.id.crop_mask_view);
        cropContainer.findViewById(R.id.cancel_button).setOnClickListener(cropCancelListener);
        scanLineView = (ImageView) findViewById(R.id.line);
        // Orientation is set before initFromIntent so that cameraView and cropContainer already
        // have it when the mask type is applied.
        updateOrientation(getResources().getConfiguration());
        initFromIntent();
        // The auto-capture callback is set last, after the scan flag and mask type are set on
        // cameraView.
        cameraView.setAutoPictureCallback(autoPictureCallback);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * When d() returns 1, it passes 0 to b() and finishes after a 200 ms delay through the
     * handler; in any other state it finishes at once. Both the back button and the back arrow
     * come through here.
     */
    private void closeCamera() {
        if (cameraView != null && cameraView.getCameraControl() != null
                && cameraView.getCameraControl().d() == 1) {  // 打开状态
            cameraView.getCameraControl().b(0);
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);
        } else {
            finish();
        }
    }

    // 切换闪光灯状态
    private void toggleFlash() {
        if (cameraView != null) {
            if (cameraView.getCameraControl() != null) {
                if (cameraView.getCameraControl().d() == 0) {  // 关闭状态
                    cameraView.getCameraControl().b(1);
                } else {
                    cameraView.getCameraControl().b(0);
                }
            }
        }
    }

    // 打开闪光灯
    private void turnFlashOn() {
        if (cameraView != null) {
            if (cameraView.getCameraControl() != null) {
                cameraView.getCameraControl().b(1);
            }
        }
    }

    // 关闭闪光灯
    private void turnFlashOff() {
        if (cameraView != null) {
            if (cameraView.getCameraControl() != null) {
                if (cameraView.getCameraControl().d() != 0) {
                    cameraView.getCameraControl().b(0);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Removes pending messages 1 and 2 so hints and the manual fallback do not fire while
        // paused. onResume posts them again, so each resume restarts the 3 s and 8 s timers.
        super.onPause();
        cameraView.b();
        stopScanAnimation();
        messageHandler.removeMessages(1);
        messageHandler.removeMessages(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.a();
        // contentType is never null here, because initFromIntent falls back to the general type,
        // and a switch on a null String would throw.
        switch (contentType) {
            case CONTENT_TYPE_ID_CARD_FRONT:
            case CONTENT_TYPE_ID_CARD_BACK:
                // Example: resuming at t = 0 shows the first hint at 3000 ms and falls back to
                // manual shooting at 8000 ms, unless onPause removes the messages first.
                messageHandler.sendEmptyMessageDelayed(1, 3000L);
                messageHandler.sendEmptyMessageDelayed(2, 8000L);
                startScanAnimation();
                break;
            // 其他类型不显示扫描线
            default:
                // Non-ID types remove the scan line entirely, so the shutter is the only way to
                // capture.
                scanLineView.clearAnimation();
                scanLineView.setVisibility(View.GONE);
                break;
        }
    }

    private void initFromIntent() {
        String outputPath = getIntent().getStringExtra(EXTRA_OUTPUT_FILE_PATH);
        String token = getIntent().getStringExtra(EXTRA_NATIVE_TOKEN);
        // Trace: with no token and the manual flag false, scanning is off even if
        // EXTRA_NATIVE_ENABLE is true. With the manual flag true, the EXTRA_NATIVE_ENABLE value is
        // kept whether or not a token was given.
        nativeEnabled = getIntent().getBooleanExtra(EXTRA_NATIVE_ENABLE, true);
        nativeEnabledManual = getIntent().getBooleanExtra(EXTRA_NATIVE_ENABLE_MANUAL, false);

        if (token == null && !nativeEnabledManual) {
            nativeEnabled = false;
        }

        if (outputPath != null) {
            outputFile = new File(outputPath);
        }
        // A missing content type is treated as general, which gives mask type 0.
        contentType = getIntent().getStringExtra(EXTRA_CONTENT_TYPE);
        if (contentType == null) {
            contentType = CONTENT_TYPE_GENERAL;
        }
        int maskType;
        // Mapping: ID front is 1, ID back is 2, bank card is 11, passport is 21, driving license
        // is 31, and general or any unknown string is 0. Every non-general type hides the movable
        // overlay, while general hides the fixed mask instead.
        switch (contentType) {
            case CONTENT_TYPE_ID_CARD_FRONT:
                maskType = 1;
                overlayView.setVisibility(View.INVISIBLE);
                // With scanning on, ID cards hide the shutter so only auto capture can take the
                // picture, until message 2 shows the shutter again.
                if (nativeEnabled) {
                    takePhotoButton.setVisibility(View.INVISIBLE);
                }
                break;
            case CONTENT_TYPE_ID_CARD_BACK:
                maskType = 2;
                overlayView.setVisibility(View.INVISIBLE);
                if (nativeEnabled) {
                    takePhotoButton.setVisibility(View.INVISIBLE);
                }
                break;
            case CONTENT_TYPE_BANK_CARD:
                maskType = 11;
                overlayView.setVisibility(View.INVISIBLE);
                break;
            case CONTENT_TYPE_PASSPORT:
                maskType = 21;
                overlayView.setVisibility(View.INVISIBLE);
                break;
            case CONTENT_TYPE_DRIVING_LICENSE:
                maskType = 31;
                overlayView.setVisibility(View.INVISIBLE);
                takePhotoButton.setVisibility(View.VISIBLE);
                break;
            case CONTENT_TYPE_GENERAL:
            default:
                maskType = 0;
                maskView.setVisibility(View.INVISIBLE);
                break;
        }
        // 身份证扫描且未手动初始化时，初始化本地质量检测
        if ((maskType == 1
                || maskType == 2) && nativeEnabled) {
            if (!nativeEnabledManual) {
                initNativeEngine(token);
            }
        }
        // The scan flag is set on cameraView before the mask type is passed in, and maskView gets
        // the same mask type so its frame matches.
        cameraView.setEnableScan(nativeEnabled);
        cameraView.a(maskType, this);
        maskView.setMaskType(maskType);
    }

    private void initNativeEngine(String token) {
        CameraNativeHelper.init(this, token,
                new CameraNativeHelper.CameraNativeInitCallbacks() {
                    @Override
                    public void onError(int status, Throwable t) {
                        // Only failures are reported here; the status is passed to cameraView.
                        cameraView.setInitNativeStatus(status);
                    }
                });

    }

    /**
     * 取景界面
     */
    private void showCameraPreview() {
        // Passes the scan flag to the camera control and calls h() on it before showing the
        // take-picture container; gallery cancel in onActivityResult also calls h().
        cameraView.getCameraControl().a(nativeEnabled);
        cameraView.getCameraControl().h();
        ensureCameraState();
        takePictureContainer.setVisibility(View.VISIBLE);
        confirmResultContainer.setVisibility(View.INVISIBLE);
        cropContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * 裁剪界面
     */
    private void showCropView() {
        // Calls g() on the camera control before the screen changes; showConfirmResult,
        // showConfirmCapture and captureCropFrame start with the same call.
        cameraView.getCameraControl().g();
        ensureCameraState();
        takePictureContainer.setVisibility(View.INVISIBLE);
        confirmResultContainer.setVisibility(View.INVISIBLE);
        cropContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 确认界面
     */
    private void showConfirmResult() {
        cameraView.getCameraControl().g();
        ensureCameraState();
        takePictureContainer.setVisibility(View.INVISIBLE);
        confirmResultContainer.setVisibility(View.VISIBLE);
        cropContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * 拍照确认界面
     */
    private void showConfirmCapture() {
        cameraView.getCameraControl().g();
        ensureCameraState();
        takePictureContainer.setVisibility(View.VISIBLE);
        confirmResultContainer.setVisibility(View.INVISIBLE);
        cropContainer.setVisibility(View.INVISIBLE);
        takePhotoButton.setVisibility(View.GONE);
        takeConfirmButton.setVisibility(View.VISIBLE);
        takeCancelButton.setVisibility(View.VISIBLE);
        // Unlike the other show methods, this one keeps the take-picture container and swaps its
        // buttons, which cancelListener later swaps back.
        tipTextView.setText("请确保照片清晰，文字可见");
        lightButton.setVisibility(View.INVISIBLE);
    }

    private void ensureCameraState() {
        if (cameraView.getCameraControl().d() == 1) {
            // 闪光灯打开时不做处理
        }
    }

    private void captureCropFrame() {
        cameraView.getCameraControl().g();
        ensureCameraState();
        // The crop result is saved right away; no confirm screen is shown after cropping.
        saveImageAndFinish();
    }

    private void saveImageAndFinish() {
        // Runs on the camera thread pool. The bitmap comes from displayImageView, so that view
        // must hold a BitmapDrawable. Any exception, including a missing drawable or a failed
        // write, ends with RESULT_CANCELED; otherwise the result is RESULT_OK with the content
        // type.
        CameraThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileOutputStream out = new FileOutputStream(outputFile);
                    Bitmap resultBitmap = ((BitmapDrawable) displayImageView.getDrawable()).getBitmap();
                    resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("contentType", contentType);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Returns uri.getPath() when the query throws, returns no cursor, or has no first row or no
     * DATA column. Otherwise it reads the MediaStore DATA column of the first row.
     */
    private String getPathFromUri(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String picturePath;
        if (cursor == null) {
            picturePath = uri.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // A cursor without a DATA column gives an index of -1, so the fallback to
            // uri.getPath() is used even when a first row exists.
            picturePath = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : uri.getPath();
            cursor.close();
        }
        return picturePath;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig);
    }

    private void updateOrientation(Configuration newConfig) {
        // Landscape with rotation 0 or 90 gives 90, and landscape with rotation 180 or 270 gives
        // 270. Portrait and any undefined orientation give a portrait layout with 0.
        int cameraViewOrientation = 0;
        int orientation;
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                orientation = OCRCameraLayout.ORIENTATION_HORIZONTAL;
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                    cameraViewOrientation = 90;
                } else {
                    cameraViewOrientation = 270;
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = OCRCameraLayout.ORIENTATION_PORTRAIT;
                cameraViewOrientation = 0;
                break;
            default:
                orientation = OCRCameraLayout.ORIENTATION_PORTRAIT;
                cameraView.setOrientation(cameraViewOrientation);
                break;
        }
        cameraView.setOrientation(cameraViewOrientation);
        cropContainer.setOrientation(orientation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A picked image goes to the crop screen using the file path resolved by getPathFromUri. A
        // cancelled pick calls h() on the camera control and leaves the current screen as it is.
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                Uri uri = intent.getData();
                cropView.setFilePath(getPathFromUri(uri));
                showCropView();
            } else {
                cameraView.getCameraControl().h();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSION:
                // Only index 0 is checked because this code is used to request CAMERA alone. A
                // grant calls c() on the camera control; a denial only shows a toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraView.getCameraControl().c();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.camera_permission_required, Toast.LENGTH_LONG)
                            .show();
                }
                break;
        }
    }

    private void releaseResources() {
        CameraThreadPool.cancelAutoFocusTimer();
        // The native model is released based on the two flags alone, whatever the content type
        // was.
        if (nativeEnabled && !nativeEnabledManual) {
            IDcardQualityProcess.getInstance().releaseModel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from releasing is caught and logged so that destruction still completes.
        try {
            releaseResources();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    // 开启扫描效果
    private void startScanAnimation() {
        // If the shutter is already shown, as in manual mode, no line is started. Otherwise the
        // line moves from 1/5 to 4/5 of the screen width in 2 s passes that repeat forever.
        // Example: a width of 1080 moves it from x = 216 to x = 864.
        if (takePhotoButton.isShown()) {
            stopScanAnimation();
        } else {
            scanLineView.setVisibility(View.VISIBLE);
            scanLineAnimation = new TranslateAnimation(screenWidth / 5, (screenWidth * 4) / 5, 0.0F, 0.0F);
            scanLineAnimation.setDuration(2000);
            scanLineAnimation.setRepeatCount(Animation.INFINITE);
            scanLineAnimation.setInterpolator(new LinearInterpolator());
            scanLineView.setAnimation(scanLineAnimation);
            scanLineAnimation.startNow();
        }
    }

    // 取消扫描效果
    private void stopScanAnimation() {
        // Clears the view's animation and also cancels the stored instance, since
        // startScanAnimation leaves that instance on the field.
        scanLineView.clearAnimation();
        scanLineView.setVisibility(View.GONE);
        if (scanLineAnimation != null) {
            scanLineAnimation.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent through closeCamera, so a state where d() returns 1 gets the
        // 200 ms delay before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeCamera();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Set in registerHomeReceiver; unregisterHomeReceiver does nothing while it is null.
     */
    private HomeWatcherReceiver homeWatcherReceiver = null;

    private void registerHomeReceiver(Context context) {
        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(homeWatcherReceiver, homeFilter);
    }

    private void unregisterHomeReceiver(Context context) {
        if (homeWatcherReceiver != null) {
            context.unregisterReceiver(homeWatcherReceiver);
        }
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and logs the "reason" extra (home key, recent apps,
     * lock or assist); it changes no activity state.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String HOME_RECEIVER_TAG = "HomeReceiver";
        private static final String EXTRA_REASON = "reason";
        private static final String REASON_RECENT_APPS = "recentapps";
        private static final String REASON_HOME_KEY = "homekey";
        private static final String REASON_LOCK = "lock";
        private static final String REASON_ASSIST = "assist";


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(HOME_RECEIVER_TAG, "onReceive: action: " + action);
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(EXTRA_REASON);
                Log.i(HOME_RECEIVER_TAG, "reason: " + reason);

                if (REASON_HOME_KEY.equals(reason)) {
                    Log.i(HOME_RECEIVER_TAG, "homekey");
                }
                else if (REASON_RECENT_APPS.equals(reason)) {
                    Log.i(HOME_RECEIVER_TAG, "long press home key or activity switch");
                }
                else if (REASON_LOCK.equals(reason)) {
                    Log.i(HOME_RECEIVER_TAG, "lock");
                }
                else if (REASON_ASSIST.equals(reason)) {
                    Log.i(HOME_RECEIVER_TAG, "assist");
                }
            }
        }
    }



    /**
     * Intent extra keys that initFromIntent reads; the caller sets the output path, content type,
     * token and the two native flags.
     */
    public static final String EXTRA_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String EXTRA_CONTENT_TYPE = "contentType";
    public static final String EXTRA_NATIVE_TOKEN = "nativeToken";
    public static final String EXTRA_NATIVE_ENABLE = "nativeEnable";
    public static final String EXTRA_NATIVE_ENABLE_MANUAL = "nativeEnableManual";

    /**
     * Content-type values that initFromIntent maps to mask types; the chosen value is returned in
     * the result's "contentType" extra.
     */
    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";
    public static final String CONTENT_TYPE_PASSPORT = "passport";
    public static final String CONTENT_TYPE_DRIVING_LICENSE = "DrivingLicense";
}
