package omsdk.core.impl.ui.pay;

import android.view.View;

import com.meltatec.sdk.ui.pay.OMChooseWebActivity;

/**
 * Shows the progress bar and asks the server whether the order is paid. Runs on the main thread.
 */
public class OrderQueryTask implements Runnable {
    public final OMChooseWebActivity activity;

    public OrderQueryTask(OMChooseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.VISIBLE);
        OMChooseWebActivity.verifyH5Payment(activity);
    }
}
