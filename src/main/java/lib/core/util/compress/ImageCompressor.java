/*
 * A Builder collects a path, an optional predicate and a listener. launch calls onStart on the
 * calling thread, then runs the work on the pool executor and delivers onSuccess or onError
 * through the main executor.
 */
package lib.core.util.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import app.hybrid.core.thread.ThreadPools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a picture for upload on a worker thread: its longer side is halved until it is at most
 * MAX_SIDE, it is turned upright by its EXIF rotation and saved as a JPEG in the cache directory.
 * The listener hears the result on the main thread.
 */
public class ImageCompressor {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public final Context context;
        public String path;
        public CompressionPredicate predicate;
        public CompressListener listener;

        public Builder(Context context) {
            // Only the application context is kept, so a builder held longer than an activity does
            // not hold that activity.
            this.context = context.getApplicationContext();
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(CompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * setCompressListener must be called before launch, because listener is used without a
         * null check.
         */
        public void launch() {
            final ThreadPools.MainThreadExecutor main = ThreadPools.getInstance().getMainExecutor();
            listener.onStart();
            ThreadPools.getInstance().getPoolExecutor().execute(() -> {
                try {
                    // With no predicate every path is compressed. A rejected path comes back as a
                    // File of the original path, untouched.
                    final File file = predicate == null || predicate.apply(path) ? compress() : new File(path);
                    main.execute(() -> listener.onSuccess(file));
                } catch (final Exception e) {
                    main.execute(() -> listener.onError(e));
                }
            });
        }

        private File compress() throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode fills only outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // The sample size doubles until the longer side fits. For 4000x3000: 4000/1, then
            // 4000/2=2000, then 4000/4=1000, so inSampleSize is 4 and the result is about
            // 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + path);
            }
            // The rotation is read from the original file's EXIF. A 90 or 270 degree turn swaps
            // the width and height of the copy.
            int degrees = new ExifInterface(path).getRotationDegrees();
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // nanoTime gives each run its own file name, and the output stays in the cache
            // directory.
            File out = new File(context.getCacheDir(), "compressed_" + System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            }
            return out;
        }
    }
}
