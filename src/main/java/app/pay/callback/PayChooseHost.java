package app.pay.callback;

import com.meltatec.sdk.ui.pay.OMChooseWebActivity;

import pay.adapter.PayChannelAdapter;

/**
 * The web pay chooser as the pay grid's listener.
 */
public class PayChooseHost implements PayChannelAdapter.PayItemListener {
    public final OMChooseWebActivity activity;

    public PayChooseHost(OMChooseWebActivity activity) {
        this.activity = activity;
    }
}
