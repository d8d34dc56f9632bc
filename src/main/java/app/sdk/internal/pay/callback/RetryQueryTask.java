package app.sdk.internal.pay.callback;

import com.meltatec.sdk.ui.pay.OMToutiaoPayAcvity;

/**
 * Asks the server about the Toutiao order once more.
 */
public class RetryQueryTask implements Runnable {
    public final OMToutiaoPayAcvity activity;

    public RetryQueryTask(OMToutiaoPayAcvity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryOrderStatus();
    }
}
