package com.lxj.xpopup.photoview;

import android.graphics.RectF;

/**
 * Stand-in for XPopup's PhotoView matrix listener: told the displayed rectangle after each change.
 */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
