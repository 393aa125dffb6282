/*
 * Stacks a full-size SurfaceView for the camera preview and a ViewFinder overlay, and decodes
 * preview frames one at a time. The camera opens only once both resumed (set by onResume) and
 * surfaceReady (set by surfaceCreated) are true, whichever comes second. onPause and
 * surfaceDestroyed close it. Each open arms a one-shot preview callback, and onPreviewFrame hands
 * that frame to the decode thread. A miss re-arms the callback from the main thread. A hit posts
 * the result to the listener without re-arming, so no further frame is decoded until openCamera
 * arms the callback again.
 */
package android.support.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * A code scanner: the camera preview under a viewfinder (frame, corner marks, moving laser line,
 * a hint text). Preview frames are decoded with zxing on a background thread until a code is
 * read; the listener then hears of it and scanning waits for the next onResume.
 */
public class ScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Added first, so the FrameLayout draws the ViewFinder on top of the preview.
     */
    private final SurfaceView surfaceView;
    private final ViewFinder viewFinder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader serves every decode. Its hints come from setScanMode.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Exists only between onResume and onPause. A null decodeHandler makes onPreviewFrame drop
     * frames.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    /**
     * Together with resumed, this gates openCamera, because a preview needs both a live surface
     * and a resumed view.
     */
    private boolean surfaceReady;
    private boolean resumed;
    /**
     * Remembered so that openCamera can apply the torch setting chosen before the camera existed.
     */
    private boolean lightOn;
    private OnScannerCompletionListener listener;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewFinder = new ViewFinder(context);
        addView(viewFinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // By default only QR codes are read.
        setScanMode(BarcodeFormat.QR_CODE);
    }

    public void onResume() {
        resumed = true;
        // The guard keeps repeated onResume calls from starting a second thread.
        if (decodeThread == null) {
            decodeThread = new HandlerThread("scanner-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        // If the surface does not exist yet, surfaceCreated opens the camera later.
        if (surfaceReady) {
            openCamera();
        }
    }

    public void onPause() {
        resumed = false;
        // The camera closes before the thread quits. Quitting the looper discards queued decode
        // tasks. A decode already running still posts its re-arm, which fails its check once
        // resumed is false.
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    /**
     * Size of the scanning frame in dp.
     */
    public ScannerView setLaserFrameSize(int width, int height) {
        // Both values are dp. At density 3, a width of 250 becomes 750 px.
        viewFinder.frameWidth = dp(width);
        viewFinder.frameHeight = dp(height);
        return this;
    }

    public ScannerView setLaserFrameTopMargin(int topMargin) {
        // A top of 0 or less means the frame is centred vertically instead (see
        // ViewFinder.frameTop).
        viewFinder.frameTop = dp(topMargin);
        return this;
    }

    public ScannerView setLaserLineResId(int drawableRes) {
        viewFinder.laserLine = getResources().getDrawable(drawableRes);
        return this;
    }

    /**
     * The hint drawn under (isBottom) or above the frame, textSize in sp, textMargin in dp; a
     * colour of 0 draws it white.
     */
    public ScannerView setDrawText(String text, int textSize, int textColor, boolean isBottom, int textMargin) {
        viewFinder.text = text;
        // The size is given in sp and converted to pixels with the current display metrics.
        viewFinder.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
        viewFinder.textPaint.setColor(textColor == 0 ? Color.WHITE : textColor);
        viewFinder.textBottom = isBottom;
        viewFinder.textMargin = dp(textMargin);
        return this;
    }

    public ScannerView setScanMode(BarcodeFormat format) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // The singleton list limits the reader to exactly one format per call. Each call replaces
        // all earlier hints.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(format));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        return this;
    }

    /**
     * Turns the camera's torch on or off, now or when the camera opens.
     */
    public ScannerView toggleLight(boolean on) {
        // The flag is set even without a camera, so openCamera applies it later.
        lightOn = on;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                // setParameters throws a RuntimeException when the flash mode is unsupported. The
                // flag stays set, but the torch does not change.
                camera.setParameters(parameters);
            } catch (RuntimeException e) {
                // no torch on this camera
            }
        }
        return this;
    }

    /**
     * Takes a photo with the open camera (the preview then stops until onResume).
     */
    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (camera != null) {
            // Clearing the callback first keeps a pending preview frame from being decoded during
            // the capture.
            camera.setOneShotPreviewCallback(null);
            camera.takePicture(shutter, raw, jpeg);
        }
    }

    /**
     * Top of the scanning frame in this view's pixels.
     */
    public int getFramingTop() {
        // With frameTop unset, this depends on the view height. Before layout, a 0 height yields
        // -frameHeight / 2.
        return viewFinder.frameTop();
    }

    public void setLaserColor(int color) {
        viewFinder.laserPaint.setColor(color);
    }

    public void setLaserFrameBoundColor(int color) {
        viewFinder.cornerPaint.setColor(color);
    }

    public void setLaserFrameColor(int color) {
        viewFinder.framePaint.setColor(color);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. At density 2.75, 10 dp gives 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void openCamera() {
        // An already open camera is kept, so onResume and surfaceCreated can both call this.
        if (camera != null) {
            return;
        }
        try {
            // Opens the first back-facing camera, or returns null when the device has none.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // Rotates only the on-screen preview for portrait. The frame bytes handed to
            // onPreviewFrame keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            // Applies the remembered torch setting now that the camera exists.
            toggleLight(lightOn);
            camera.startPreview();
            // A one-shot callback fires for a single frame and then clears itself, so at most one
            // frame is in the decode pipeline at a time.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Any failure, such as the camera being in use or the surface being unusable, releases
            // what was opened, so a later call can try again.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame arrives for a
            // released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // Read once, so the null check and the post use the same handler even if onPause clears
        // the field.
        Handler handler = decodeHandler;
        // Frames from a camera that has since been closed or replaced are dropped.
        if (data == null || handler == null || camera != this.camera) {
            return;
        }
        // The preview size is read here from the camera that sent the frame, so the decode thread
        // gets only plain numbers.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        handler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, size.width, size.height, camera);
            }
        });
    }

    private void decode(byte[] data, int width, int height, final Camera from) {
        // The whole frame is read as luminance from the leading width × height bytes, with no crop
        // to the viewfinder and no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // The reader is reset after every attempt, hit or miss, before the next frame comes
            // in.
            reader.reset();
        }
        if (result == null) {
            // On a miss, the callback is re-armed on the main thread, and only if the view is
            // still resumed and the frame's camera is still the open one.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (resumed && camera == from) {
                        from.setOneShotPreviewCallback(ScannerView.this);
                    }
                }
            });
            return;
        }
        final Result found = result;
        // Renders a grey ARGB copy of the frame's luminance for the listener.
        final Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the result is delivered. ResultParser turns the raw
                // text into a typed result.
                if (listener != null) {
                    listener.OnScannerCompletion(found, ResultParser.parseResult(found), barcode);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (resumed) {
            // The camera opens here only if onResume already ran. Otherwise onResume opens it.
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The preview display is gone, so the camera is released. The next surfaceCreated reopens
        // it if the view is resumed.
        closeCamera();
    }

    /**
     * The frame, its corner marks, the laser line running down inside it and the hint text.
     */
    private static class ViewFinder extends View {
        final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint maskPaint = new Paint();
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Pixels. The default is 200 dp truncated, so 600 px at density 3.
         */
        int frameWidth;
        int frameHeight;
        /**
         * 0 means the frame is centred vertically.
         */
        int frameTop;
        int textMargin;
        boolean textBottom = true;
        String text;
        Drawable laserLine;
        /**
         * Pixels below frame.top where the laser line is drawn. It moves forward on every draw.
         */
        private int laserOffset;

        ViewFinder(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            frameWidth = frameHeight = (int) (200 * density);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.WHITE);
            cornerPaint.setColor(Color.GREEN);
            laserPaint.setColor(Color.GREEN);
            // Translucent black, about 38 percent opaque, dims everything outside the frame.
            maskPaint.setColor(0x60000000);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(16 * density);
        }

        int frameTop() {
            // Example: a height of 1000 and a frame height of 600 place the top at 200.
            return frameTop > 0 ? frameTop : (getHeight() - frameHeight) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int left = (getWidth() - frameWidth) / 2;
            int top = frameTop();
            Rect frame = new Rect(left, top, left + frameWidth, top + frameHeight);
            // Four rectangles dim the area outside the frame. The top and bottom bands are full
            // width, and the two sides fill the frame's height.
            canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
            canvas.drawRect(frame, framePaint);
            // For a 600 px frame, the corner bars are 60 long and 12 thick. For 150 px, they are
            // 15 long and max(4, 3) = 4 thick.
            int corner = frameWidth / 10;
            int thick = Math.max(4, frameWidth / 50);
            // Each corner gets one horizontal and one vertical bar meeting at that corner.
            canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, cornerPaint);
            canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, cornerPaint);
            canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, cornerPaint);
            canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, cornerPaint);
            canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, cornerPaint);
            canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, cornerPaint);
            canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, cornerPaint);
            canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, cornerPaint);
            int y = frame.top + laserOffset;
            if (laserLine != null) {
                // The drawable spans the frame's width and is at least thick tall.
                laserLine.setBounds(frame.left, y, frame.right, y + Math.max(thick, laserLine.getIntrinsicHeight()));
                laserLine.draw(canvas);
            } else {
                // Without a drawable, the line is inset thick from each side and is thick / 2 + 1
                // tall.
                canvas.drawRect(frame.left + thick, y, frame.right - thick, y + thick / 2 + 1, laserPaint);
            }
            // Moves down by thick each draw and wraps. With a height of 600 and thick 12, the
            // offset runs 0, 12, …, 576, then 588 % 588 = 0. The max(1, …) prevents a modulo by
            // zero when the frame is no taller than thick.
            laserOffset = (laserOffset + thick) % Math.max(1, frameHeight - thick);
            if (text != null) {
                // Below the frame, the baseline sits one text size past the margin, so the text
                // starts about textMargin under the frame. Above the frame, the baseline sits
                // textMargin over it.
                float textY = textBottom ? frame.bottom + textMargin + textPaint.getTextSize() : frame.top - textMargin;
                canvas.drawText(text, getWidth() / 2f, textY, textPaint);
            }
            // Schedules a redraw of just the frame area after 30 ms, which keeps the laser moving
            // as long as the view keeps drawing.
            postInvalidateDelayed(30, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
