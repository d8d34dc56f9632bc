package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's image-viewer long-press listener; a() is onLongPressed(popup, position).
 */
public interface OnImageViewerLongPressListener {
    void a(BasePopupView popupView, int position);
}
