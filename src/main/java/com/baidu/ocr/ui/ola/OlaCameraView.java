/*
 * Puts a full-size SurfaceView for the camera preview and an OlaMaskView frame in one FrameLayout,
 * and drives the camera through the nested CameraControl. The preview starts only when a camera is
 * open, the surface exists and no preview is running, so start() and the surface callbacks may
 * arrive in either order. Taking a picture clears the previewing flag, so the preview stays frozen
 * and further pictures are ignored until a() or CameraControl.h() starts it again. CameraControl's
 * rotation is shared: setOrientation sets it for the display and crop turns the captured JPEG by
 * the same angle.
 */
package com.baidu.ocr.ui.ola;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.ocr.ui.camera.PermissionCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Camera preview of OlaCameraActivity on the platform camera (android.hardware.Camera), with the
 * card frame (OlaMaskView) over it. a() starts the preview, b() stops it, a(File, b) takes a
 * picture, turns it upright, cuts it to the card frame, saves it as JPEG and hands it on.
 * Automatic capture needs the native ID-card quality engine, which is a stand-in here: it never
 * reports a good frame, so the activity's timed fallback switches to manual capture.
 */
public class OlaCameraView extends FrameLayout {

    /**
     * 拍照回调
     */
    public interface b {
        /**
         * Receives the same rotated and cropped bitmap that was written to the output file.
         */
        void a(Bitmap bitmap);
    }

    private CameraControl cameraControl;
    private OlaMaskView maskView;
    private b autoPictureCallback;
    private int initNativeStatus;

    public OlaCameraView(Context context) {
        this(context, null);
    }

    public OlaCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OlaCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceView previewView = new SurfaceView(context);
        // CameraControl registers itself on this holder, so the surface's creation and destruction
        // start and pause the preview.
        cameraControl = new CameraControl(context, previewView.getHolder());
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new OlaMaskView(context);
        // The mask is added after the preview, so FrameLayout draws it on top; both fill this
        // view, so the mask's frame coordinates are also preview coordinates, which crop relies
        // on.
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    /**
     * 开启预览
     */
    public void a() {
        // May only ask for the camera permission and return; the preview shows once the surface
        // exists as well.
        cameraControl.start();
    }

    /**
     * 停止预览
     */
    public void b() {
        // Releases the camera and resets the flash to off, so the next a() reopens it.
        cameraControl.stop();
    }

    /**
     * 拍照: the upright picture cut to the card frame goes to outputFile and to the callback.
     */
    public void a(final File outputFile, final b callback) {
        // Nothing happens, and the callback is never run, when no camera is open or no preview is
        // running.
        cameraControl.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bitmap = crop(data);
                // A null result means no data or data that cannot be decoded; then no file is
                // written and the callback is not called.
                if (bitmap == null) {
                    return;
                }
                try {
                    FileOutputStream out = new FileOutputStream(outputFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                } catch (IOException e) {
                    // A failed write is only logged; the callback still receives the bitmap.
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.a(bitmap);
                }
            }
        });
    }

    /**
     * 设置遮罩类型 (0 = no frame)
     */
    public void a(int maskType, Context context) {
        maskView.setMaskType(maskType);
        // The frame is hidden for type 0, and crop then keeps the whole picture.
        maskView.setVisibility(maskType == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public void setAutoPictureCallback(b callback) {
        this.autoPictureCallback = callback;
    }

    public void setEnableScan(boolean enableScan) {
        cameraControl.a(enableScan);
    }

    /**
     * Result code of the native engine's init (0 = ready).
     */
    public void setInitNativeStatus(int status) {
        this.initNativeStatus = status;
    }

    /**
     * @param orientation 0 portrait, 90 landscape, 270 landscape turned over
     */
    public void setOrientation(int orientation) {
        cameraControl.setDisplayOrientation(orientation);
    }

    private Bitmap crop(byte[] data) {
        if (data == null) {
            return null;
        }
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            return null;
        }
        // Defaults to 90 for portrait, since the back camera's JPEG comes out sideways and is
        // turned the same way as the preview.
        int rotation = cameraControl.rotation;
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        }
        // A view that is not laid out yet has zero size, which would make the scale factors below
        // infinite, so the uncropped picture is returned.
        if (maskView.getMaskType() == 0 || getWidth() == 0 || getHeight() == 0) {
            return picture;
        }
        // The preview fills the view, so the frame scales by the picture/view size ratio.
        Rect frame = maskView.getFrameRect();
        // Each axis is scaled separately. For example, a 1080x1920 view and a 1944x2592 picture
        // give scaleX 1.8 and scaleY 1.35, so an ID-card frame (108, 687, 864x545) maps to left
        // 194, top 927, width 1555 and height 735.
        float scaleX = (float) picture.getWidth() / getWidth();
        float scaleY = (float) picture.getHeight() / getHeight();
        int left = Math.max(0, (int) (frame.left * scaleX));
        int top = Math.max(0, (int) (frame.top * scaleY));
        // Width and height are clamped so the rectangle stays inside the picture, which
        // createBitmap requires.
        int width = Math.min(picture.getWidth() - left, (int) (frame.width() * scaleX));
        int height = Math.min(picture.getHeight() - top, (int) (frame.height() * scaleY));
        // If clamping leaves no area, the whole picture is returned instead of throwing.
        if (width <= 0 || height <= 0) {
            return picture;
        }
        return Bitmap.createBitmap(picture, left, top, width, height);
    }

    /**
     * Controls the platform camera behind the preview. Flash modes: 0 off, 1 torch.
     */
    public static class CameraControl implements SurfaceHolder.Callback {

        private final Context context;
        private final SurfaceHolder holder;
        /**
         * Null until start() opens it, and again after stop().
         */
        private Camera camera;
        private PermissionCallback permissionCallback;
        private boolean surfaceReady;
        /**
         * True only between a successful startPreview and the next pause, stop or takePicture.
         */
        private boolean previewing;
        private boolean scanning;
        private int flashMode;
        /**
         * Read directly by the enclosing view's crop; 90 matches portrait, the default case of
         * setDisplayOrientation.
         */
        private int rotation = 90;

        CameraControl(Context context, SurfaceHolder holder) {
            this.context = context;
            this.holder = holder;
            holder.addCallback(this);
        }

        /**
         * 设置权限回调: asked when the camera permission is missing.
         */
        public void a(PermissionCallback callback) {
            this.permissionCallback = callback;
        }

        /**
         * 权限已授予，重新打开相机
         */
        public void c() {
            start();
        }

        /**
         * 闪光灯状态
         */
        public int d() {
            return flashMode;
        }

        /**
         * 设置闪光灯
         */
        public void b(int mode) {
            // Applied at once if the camera is open; otherwise start() applies it later.
            flashMode = mode;
            applyFlashMode();
        }

        /**
         * 开启/关闭自动扫描
         */
        public void a(boolean enableScan) {
            scanning = enableScan;
        }

        /**
         * 停止自动扫描 (before a manual picture)
         */
        public void l() {
            scanning = false;
        }

        /**
         * 暂停预览
         */
        public void g() {
            if (camera != null && previewing) {
                camera.stopPreview();
            }
            // Cleared even without a camera, so that h() or surfaceCreated can start the preview
            // again.
            previewing = false;
        }

        /**
         * 恢复预览
         */
        public void h() {
            // Also used to restart the frozen preview after a picture has been taken.
            startPreview();
        }

        void start() {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (permissionCallback != null) {
                    // The callback is expected to ask for the permission; once it is granted, c()
                    // retries start().
                    permissionCallback.onRequestPermission();
                }
                return;
            }
            // A repeated start keeps the camera that is already open.
            if (camera == null) {
                try {
                    camera = Camera.open();
                } catch (RuntimeException e) {
                    camera = null;
                }
            }
            // The flash is set before the preview starts, so the torch matches flashMode from the
            // first frame.
            applyFlashMode();
            startPreview();
        }

        void stop() {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            previewing = false;
            // The flash mode returns to off, so the next start() turns off the torch.
            flashMode = 0;
        }

        void takePicture(Camera.PictureCallback callback) {
            if (camera == null || !previewing) {
                return;
            }
            // The platform stops the preview during takePicture, and a second call before a
            // restart would throw; clearing the flag blocks that.
            previewing = false;
            camera.takePicture(null, null, callback);
        }

        /**
         * Portrait (0) shows the back camera turned by 90 degrees, landscape (90) as it is,
         * landscape turned over (270) by 180.
         */
        void setDisplayOrientation(int orientation) {
            // For example, 90 gives rotation 0, 270 gives 180, and 0 or any other value gives 90.
            switch (orientation) {
                case 90:
                    rotation = 0;
                    break;
                case 270:
                    rotation = 180;
                    break;
                default:
                    rotation = 90;
                    break;
            }
            // Applied at once if a camera is open; otherwise startPreview applies it.
            if (camera != null) {
                camera.setDisplayOrientation(rotation);
            }
        }

        private void startPreview() {
            // Whichever of start() and surfaceCreated comes last passes this guard and starts the
            // preview.
            if (camera == null || !surfaceReady || previewing) {
                return;
            }
            try {
                // The display and orientation must be set before startPreview.
                camera.setPreviewDisplay(holder);
                camera.setDisplayOrientation(rotation);
                camera.startPreview();
                previewing = true;
            } catch (IOException | RuntimeException e) {
                // On failure the flag stays false, so a later start, h() or surfaceCreated can try
                // again.
                previewing = false;
            }
        }

        private void applyFlashMode() {
            if (camera == null) {
                return;
            }
            try {
                Camera.Parameters parameters = camera.getParameters();
                String mode = flashMode == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
                List<String> supported = parameters.getSupportedFlashModes();
                // getSupportedFlashModes returns null on devices without a flash; an unsupported
                // mode leaves the camera's flash unchanged.
                if (supported != null && supported.contains(mode)) {
                    parameters.setFlashMode(mode);
                    camera.setParameters(parameters);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            surfaceReady = true;
            startPreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // The preview is stopped while the surface still exists; the camera itself stays open
            // until stop().
            g();
            surfaceReady = false;
        }
    }
}
