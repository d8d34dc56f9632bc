package app.pay.callback;

import android.view.View;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.pay.OMChoseActivity;

import app.device.StringUtils;

/**
 * The user closed the H5 pay dialog: the order ends as cancelled.
 */
public class H5PayCloseListener implements View.OnClickListener {
    public final OMChoseActivity activity;

    public H5PayCloseListener(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payFail(StringUtils.getString(R.string.m_pay_verify_cancel), "h5 pay closed", true);
    }
}
