package omsdk.core.impl.ui.pay;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.dialog.OMConfirmDialog;
import com.meltatec.sdk.ui.pay.OMChooseWebActivity;

import app.device.StringUtils;

/**
 * The user confirmed leaving the pay screen: the order is closed as cancelled.
 */
public class CancelConfirmListener implements OMConfirmDialog.CancelListener {
    public final OMChooseWebActivity activity;

    public CancelConfirmListener(OMChooseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        String message = StringUtils.getString(R.string.m_pay_verify_cancel);
        activity.cancelOrder(message, message, true);
    }
}
