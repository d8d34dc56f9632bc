package app.pay.callback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.pay.OMChoseActivity;

import app.device.StringUtils;
import core.log.Logger;

/**
 * Opens the order's pay page in the browser once the H5 dialog is up; the dialog stays behind it
 * for the user to come back to.
 */
public class H5DialogShownRunnable implements Runnable {
    public final OMChoseActivity activity;

    public H5DialogShownRunnable(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.payOrder.getPayWebUrl())));
        } catch (ActivityNotFoundException e) {
            Logger.log("no browser for h5 pay: " + e.getMessage());
            activity.payFail(StringUtils.getString(R.string.m_pay_fail_tip), "no browser", false);
        }
    }
}
