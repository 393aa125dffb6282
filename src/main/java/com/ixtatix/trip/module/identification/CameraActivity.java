/*
 * Shows a camera preview with a framing rectangle, takes a JPEG when the search view is clicked,
 * and returns a cropped copy to the caller. The scanner view is bound in onCreate and then sized
 * from the display metrics, and its pause and resume follow the activity's own. pictureCallback
 * rotates the captured image a quarter turn and maps the frame's top from screen to image
 * coordinates. It cuts a strip with the frame's 0.63 aspect ratio, writes it to cropPhotoFile and
 * finishes with RESULT_OK and the path, or RESULT_CANCELED if the write fails.
 */
package com.ixtatix.trip.module.identification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import android.support.zxing.ScannerView;

import java.io.File;
import java.io.FileOutputStream;

public class CameraActivity extends AppCompatActivity {


    @BindView(R.id.flash_light_tv)
    TextView mFlashLightTv;
    @BindView(R.id.search_car_tv)
    TextView mSearchCarTv;
    @BindView(R.id.scanner_view)
    ScannerView mScannerView;

    public File fullPhotoFile;
    public File cropPhotoFile;
    private String logTag = "CameraActivity";

    /**
     * Both files sit in the app's private files directory under fixed names, so each capture
     * overwrites the previous crop.
     */
    private void initPhotoFiles() {
        fullPhotoFile = new File(getFilesDir(), "Aphoto.jpg");
        cropPhotoFile = new File(getFilesDir(), "Bphoto.jpg");
    }

    /**
     * The frame width is the screen width in pixels divided by the density, with the height at
     * 0.63 of it. For example, 1080 px at density 3 gives a 360 by 226 frame.
     */
    private void initScanner() {
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // Kept in a field for later use by the activity.
        screenWidth = dm.widthPixels;
        int frameWidth = (int) (screenWidth / dm.density);
        int frameHeight = (int) (frameWidth * 0.63);
        mScannerView.setLaserFrameSize(frameWidth, frameHeight).setDrawText("请将证件放入框内，然后拍照！", 16, 0, false, 30).setLaserFrameTopMargin(100);
        mScannerView.setLaserFrameBoundColor(getResources().getColor(R.color.frame_bound));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Binding must come before initScanner, which dereferences mScannerView.
        ButterKnife.bind(this);
        initScanner();
        initPhotoFiles();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the scanner together with the activity gives up the camera while the screen is
        // not in front.
        mScannerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScannerView.onResume();
    }

    @OnClick({R.id.flash_light_tv, R.id.search_car_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.search_car_tv:
                // The casts pick the overload for the null arguments; the only non-null callback
                // is pictureCallback, which does all the work.
                mScannerView.takePicture((Camera.ShutterCallback) null, (Camera.PictureCallback) null, pictureCallback);
                break;
            default:
                break;
        }
    }
    private int screenWidth;
    /**
     * Runs once per capture and ends the activity on every path that completes, so a result always
     * goes back to the caller.
     */
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            vibrate();
            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            int bmp_height = bmp.getHeight();
            int bmp_width = bmp.getWidth();
            Log.i(logTag, "width:" + bmp_width + " height:" + bmp_height);
            Bitmap bitmap = null;
            Matrix m = new Matrix();
            m.setRotate(90);
            // Rotating by 90 swaps width and height, so a 4000 by 3000 capture becomes 3000 by
            // 4000.
            bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp_width, bmp_height, m, true);
            Log.e("TAG", "width:" + bmp_width + " height:" + bmp_height + "  bitmap.getWidth:" + bitmap.getWidth() + " bitmap.getHeight:" + bitmap.getHeight());
            // The dimensions are read again so the crop math below works in rotated coordinates.
            bmp_height = bitmap.getHeight();
            bmp_width = bitmap.getWidth();
            Log.i(logTag, "width:" + bmp_width + " height:" + bmp_height);
            // result 为截取后的图片
            int top = mScannerView.getFramingTop();
            // framingTop is divided by the screen height and the ratio is applied to the rotated
            // height. For example, top 300 over 1920 gives 0.156, and with height 4000 that gives
            // y = 625.
            float positionratio = top / (float) getResources().getDisplayMetrics().heightPixels; //屏幕比例
            int y = (int) (positionratio * bmp_height);
            // With a rotated width of 3000, pictureHeight is 1890.
            int pictureHeight = (int) (bmp_width * 0.63);
            Log.i(logTag, " top:" + top + " positionratio:" + positionratio + "  y :" + y + " pictureHeight:" + pictureHeight);
            // The region starting at x 2, y - 10, as tall as the frame (0.63 of the width, as in
            // initScanner), must lie inside the rotated bitmap. Otherwise createBitmap throws, for
            // example when y is under 10.
            Bitmap result = Bitmap.createBitmap(bitmap, 2, y - 10, bmp_width - 4, pictureHeight);
            // A failed write is printed and the result is cancelled instead of returning the path.
            try {
                FileOutputStream fos = new FileOutputStream(cropPhotoFile);
                result.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // The caller reads the cropped image's absolute path under "path" and a fixed "type"
            // value.
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            bundle.putString("path", cropPhotoFile.getAbsolutePath());
            bundle.putString("type", "default");
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * A 200 ms vibration is the only feedback that the shot was taken.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
