/*
 * Draws its picture fitted and centred in the view, combined with a second matrix that only double
 * taps, setSuppMatrix or setZoomable change; the library's PhotoView also pinch-zooms, drags and
 * flings, and this stub does none of these.
 */
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for XPopup's PhotoView: an ImageView that fits its picture into the view and, while
 * zoomable, doubles or resets the zoom on a double tap.
 */
public class PhotoView extends ImageView {
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private boolean zoomable = true;
    private OnMatrixChangedListener matrixChangeListener;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomable) {
                    return false;
                }
                float[] values = new float[9];
                suppMatrix.getValues(values);
                // Any scale above 1 goes back to the fitted view, and anything else zooms to 2x at
                // the tap; the library's PhotoView steps through medium and maximum scales
                // instead.
                if (values[Matrix.MSCALE_X] > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.setScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            suppMatrix.reset();
            applyMatrix();
        }
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    public void getSuppMatrix(Matrix matrix) {
        matrix.set(suppMatrix);
    }

    public boolean setSuppMatrix(Matrix matrix) {
        suppMatrix.set(matrix);
        applyMatrix();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateBaseMatrix();
        return changed;
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
        Drawable drawable = getDrawable();
        if (matrixChangeListener != null && drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            matrixChangeListener.onMatrixChanged(rect);
        }
    }
}
