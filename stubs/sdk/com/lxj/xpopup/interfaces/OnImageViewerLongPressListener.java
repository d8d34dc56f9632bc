package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's image-viewer long-press listener.
 */
public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
