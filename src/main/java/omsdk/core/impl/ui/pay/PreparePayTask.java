package omsdk.core.impl.ui.pay;

import android.view.View;

import com.meltatec.sdk.ui.pay.OMChooseWebActivity;

/**
 * Shows the progress bar while the order is created. It touches views, so run it on the main
 * thread.
 */
public class PreparePayTask implements Runnable {
    public final OMChooseWebActivity activity;

    public PreparePayTask(OMChooseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
