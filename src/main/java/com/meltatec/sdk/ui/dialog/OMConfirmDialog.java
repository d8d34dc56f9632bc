/*
 * Builds a centered XPopup dialog with a content line, a confirm button and an optional cancel
 * button. The convenience constructors all funnel into the ten-argument one. That constructor
 * folds the one-button and show-cancel flags into showCancel and copies the dismissible flag to
 * both back and outside-touch dismissal. getImplLayoutId chooses the layout from the title before
 * onCreate binds the texts. Each button dismisses the dialog and then calls its listener, if one
 * is set.
 */
package com.meltatec.sdk.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.meltatec.sdk.R;

/**
 * The SDK's confirm dialog: a title, a message and one or two buttons. The first button label is
 * the confirm button's, the second the cancel button's. Without a title it uses the tip layout.
 */
public class OMConfirmDialog extends CenterPopupView {

    /**
     * Called after the confirm button has dismissed the dialog.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Called after the cancel button has dismissed the dialog; back or an outside touch does not
     * call it.
     */
    public interface CancelListener {
        void onCancel();
    }

    /** The same listeners under the names the device-login screen uses. */
    public interface OnConfirmListener extends ConfirmListener {
    }

    /**
     * These extend the base interfaces, so either name can be passed to the constructors.
     */
    public interface OnCancelListener extends CancelListener {
    }

    public final String title;
    public final String content;
    public final String confirmText;
    public final String cancelText;
    public final ConfirmListener confirmListener;
    public final CancelListener cancelListener;
    /**
     * True only when two buttons are asked for and the one-button flag is off.
     */
    public final boolean showCancel;

    /**
     * One button, not dismissible: the ten-argument call gets enableOneButton true and
     * showCancelButton false, so showCancel is false.
     */
    public OMConfirmDialog(Context context, String title, String content, String confirmText, ConfirmListener confirmListener) {
        this(context, title, content, confirmText, null, confirmListener, null, true, false, false);
    }

    /**
     * enableCancel true gives a dismissible two-button dialog whose cancel has no listener, so
     * tapping it only closes the dialog; false gives one button and no dismissal.
     */
    public OMConfirmDialog(Context context, String title, String content, String confirmText, ConfirmListener confirmListener, boolean enableCancel) {
        this(context, title, content, confirmText, null, confirmListener, null, !enableCancel, enableCancel, enableCancel);
    }

    /**
     * Two buttons, not dismissible, so the user must tap one.
     */
    public OMConfirmDialog(Context context, String title, String content, String confirmText, String cancelText,
                           ConfirmListener confirmListener, CancelListener cancelListener) {
        this(context, title, content, confirmText, cancelText, confirmListener, cancelListener, false, false, true);
    }

    public OMConfirmDialog(Context context, String title, String content, String confirmText, String cancelText,
                           ConfirmListener confirmListener, CancelListener cancelListener, boolean dismissible) {
        this(context, title, content, confirmText, cancelText, confirmListener, cancelListener, false, dismissible, true);
    }

    /**
     * @param enableOneButton  only the confirm button shows
     * @param dismissible      back and a touch outside close the dialog
     * @param showCancelButton  the cancel button shows (unless enableOneButton)
     */
    public OMConfirmDialog(Context context, String title, String content, String confirmText, String cancelText,
                           ConfirmListener confirmListener, CancelListener cancelListener,
                           boolean enableOneButton, boolean dismissible, boolean showCancelButton) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.showCancel = !enableOneButton && showCancelButton;
        this.dismissOnBackPressed = dismissible;
        this.dismissOnTouchOutside = dismissible;
    }

    @Override
    protected int getImplLayoutId() {
        // An empty or null title picks the tip layout, which onCreate allows to lack tv_title.
        return TextUtils.isEmpty(title) ? R.layout.m_dialog_confim_tip : R.layout.m_dialog_confim;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView confirmView = findViewById(R.id.tv_confirm);
        // An empty label keeps the text the layout already sets.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        confirmView.setOnClickListener(v -> {
            // Dismisses before the listener runs, so a listener that opens another dialog does so
            // after this one starts closing.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        TextView cancelView = findViewById(R.id.tv_cancel);
        cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
    }
}
