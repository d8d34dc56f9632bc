package com.lxj.xpopup;

import android.content.Context;

import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Stand-in for XPopup's entry class and its Builder, with the members the SDK calls.
 */
public class XPopup {

    public static class Builder {
        public final Context context;
        public Boolean dismissOnBackPressed = true;
        public Boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            this.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        /** The stand-in's popups don't drag. */
        public Builder enableDrag(boolean enable) {
            return this;
        }

        /** The stand-in keeps nothing after a dismiss. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        /**
         * Only the two dismiss flags reach the popup here, whereas XPopup hands the popup the
         * builder's whole settings object, with the drag and destroy-on-dismiss choices.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            return popupView;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context);
            popupView.srcView = srcView;
            popupView.url = url;
            popupView.imageLoader = imageLoader;
            asCustom(popupView);
            return popupView;
        }
    }
}
