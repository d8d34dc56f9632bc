package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's popup base view, with the members the SDK calls: the popup shows itself
 * in a plain Dialog.
 */
public class BasePopupView extends FrameLayout {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's content is built here, once, before it first shows. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this);
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
