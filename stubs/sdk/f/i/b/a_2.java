package f.i.b;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's entry class, under the names the SDK calls; a_3 is its Builder.
 */
public class a_2 {

    public static class a_3 {
        public final Context context;
        public Boolean dismissOnBackPressed = true;
        public Boolean dismissOnTouchOutside = true;

        public a_3(Context context) {
            this.context = context;
        }

        /** dismissOnBackPressed */
        public a_3 d(Boolean dismiss) {
            this.dismissOnBackPressed = dismiss;
            return this;
        }

        /** dismissOnTouchOutside */
        public a_3 c(Boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        /** enableDrag: the stand-in's popups don't drag. */
        public a_3 f(boolean enable) {
            return this;
        }

        /** isDestroyOnDismiss: the stand-in keeps nothing after a dismiss. */
        public a_3 e(boolean destroy) {
            return this;
        }

        /** asCustom */
        public BasePopupView a(BasePopupView popupView) {
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            return popupView;
        }

        /** asImageViewer(srcView, url, imageLoader) */
        public com.lxj.xpopup.core.ImageViewerPopupView b(android.widget.ImageView srcView, Object url,
                                                          com.lxj.xpopup.interfaces.XPopupImageLoader imageLoader) {
            com.lxj.xpopup.core.ImageViewerPopupView popupView = new com.lxj.xpopup.core.ImageViewerPopupView(context);
            popupView.srcView = srcView;
            popupView.url = url;
            popupView.imageLoader = imageLoader;
            a(popupView);
            return popupView;
        }
    }
}
