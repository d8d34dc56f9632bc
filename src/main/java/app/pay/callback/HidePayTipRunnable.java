/*
 * Swaps the pay chooser from its loading view to its payment content; PayListCallback posts it to
 * the main executor once a pay type is selected.
 */
package app.pay.callback;

import android.view.View;

import com.meltatec.sdk.ui.pay.OMChoseActivity;

public class HidePayTipRunnable implements Runnable {

    public final OMChoseActivity activity;

    public HidePayTipRunnable(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.payContentLayout.setVisibility(View.VISIBLE);
    }
}
