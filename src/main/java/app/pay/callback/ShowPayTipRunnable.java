/*
 * Shows the pay chooser's loading view; unlike HidePayTipRunnable, it does not change the payment
 * content's visibility.
 */
package app.pay.callback;

import android.view.View;

import com.meltatec.sdk.ui.pay.OMChoseActivity;

public class ShowPayTipRunnable implements Runnable {
    public final OMChoseActivity activity;

    public ShowPayTipRunnable(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
