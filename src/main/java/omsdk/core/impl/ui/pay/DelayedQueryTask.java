package omsdk.core.impl.ui.pay;

import com.meltatec.sdk.ui.pay.OMChooseWebActivity;

/**
 * Runs a second after the screen came back from WeChat. The order is queried only if the screen
 * stayed in front since then and the order is still open.
 */
public class DelayedQueryTask implements Runnable {
    public final OMChooseWebActivity activity;

    public DelayedQueryTask(OMChooseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.wxPayLaunched && !activity.wxPayReturned && activity.paying && !activity.isFinishing()) {
            OMChooseWebActivity.queryOrderStatus(activity);
        }
    }
}
