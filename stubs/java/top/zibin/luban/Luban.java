// Stand-in for Luban (top.zibin.luban): compresses images with the platform's Bitmap on a background thread: files
// over ignoreBy KB that the filter accepts are scaled down to a long side of at most 1280 px and written as JPEG
// (quality 60) into the target directory; the others are handed back unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<Object> inputs = new ArrayList<Object>();
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Each item is a String path, a File or a Uri. */
        public <T> Builder load(List<T> list) {
            inputs.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            for (final Object input : new ArrayList<Object>(inputs)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
                // Each input gets its own thread, so results can arrive in any order, unlike
                // Luban, which runs them one after another on a serial executor.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File out = compress(input);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(out);
                                }
                            });
                        } catch (final Exception e) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(e);
                                }
                            });
                        }
                    }
                }, "luban").start();
            }
        }

        private void post(Runnable r) {
            if (listener != null) main.post(r);
        }

        File compress(Object input) throws IOException {
            if (input instanceof Uri) return compressUri((Uri) input);
            File source = input instanceof File ? (File) input : new File(String.valueOf(input));
            if ((filter != null && !filter.apply(source.getPath())) || source.length() <= ignoreByKb * 1024L) return source;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            // The EXIF orientation is not applied, whereas Luban rotates a JPEG by it, so a photo
            // stored sideways comes out sideways.
            return write(BitmapFactory.decodeFile(source.getPath(), options));
        }

        private File compressUri(Uri uri) throws IOException {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("cannot open " + uri);
            try {
                return write(BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        }

        private static int sampleSize(int w, int h) {
            int size = 1;
            while (Math.max(w, h) / size > MAX_SIDE) size *= 2;
            return size;
        }

        private File write(Bitmap bitmap) throws IOException {
            if (bitmap == null) throw new IOException("not an image");
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > MAX_SIDE) {
                float scale = (float) MAX_SIDE / side;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                os.close();
            }
            return out;
        }
    }
}
