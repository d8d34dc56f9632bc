package app.imageviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Picture helpers for the image viewer: the EXIF rotation, screen size, decoded size, a decode
 * bounded by a size, a rotation and a view's snapshot.
 */
public final class ImageUtils {

    /**
     * The clockwise rotation in degrees the file's EXIF data asks for; 0 without one.
     */
    public static int getOrientation(String path) {
        try {
            return new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Width and height of the picture in the file, read without decoding it; 0 for no picture.
     */
    public static int[] getImageSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * Decodes the file at the largest power-of-two reduction that still fits maxWidth x maxHeight.
     */
    public static Bitmap decodeBitmap(File file, int maxWidth, int maxHeight) {
        int[] size = getImageSize(file);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (size[0] / options.inSampleSize > maxWidth || size[1] / options.inSampleSize > maxHeight) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * The bitmap turned by degrees about (px, py); the same bitmap for no turn or no bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees, float px, float py) {
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * What the view shows, drawn into a bitmap of its size (at least 1 x 1).
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
