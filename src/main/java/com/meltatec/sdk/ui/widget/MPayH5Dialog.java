/*
 * Popup on XPopup's CenterPopupView. The constructor only keeps the texts and listeners, and
 * onCreate binds them to the views of the layout from getImplLayoutId. Each button dismisses the
 * popup before it calls the caller's listener.
 */
package com.meltatec.sdk.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.meltatec.sdk.R;

/**
 * Shown while an H5 order is paid in the browser: the purchase, its price and the order number,
 * with a button for "payment done" and one for closing. Either button dismisses the dialog first.
 */
public class MPayH5Dialog extends CenterPopupView {
    /**
     * The texts are shown exactly as passed, with no formatting of the price or the order number.
     */
    public final String purchaseName;
    public final String price;
    public final String payOrderNumber;
    public final View.OnClickListener completeListener;
    public final View.OnClickListener closeListener;

    public MPayH5Dialog(Context context, String purchaseName, String price, String payOrderNumber,
                        View.OnClickListener completeListener, View.OnClickListener closeListener) {
        super(context);
        this.purchaseName = purchaseName;
        this.price = price;
        this.payOrderNumber = payOrderNumber;
        this.completeListener = completeListener;
        this.closeListener = closeListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.m_dialog_pay_h5;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(purchaseName);
        ((TextView) findViewById(R.id.tv_price)).setText(price);
        ((TextView) findViewById(R.id.tv_order)).setText(payOrderNumber);
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener receives the clicked view. Both listeners are called without a null
                // check, so a caller must pass both.
                completeListener.onClick(v);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                closeListener.onClick(v);
            }
        });
    }
}
