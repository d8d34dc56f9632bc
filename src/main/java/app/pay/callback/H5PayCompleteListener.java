package app.pay.callback;

import android.view.View;

import com.meltatec.sdk.ui.pay.OMChoseActivity;

/**
 * The user says the H5 payment is done: the server is asked whether the order is paid.
 */
public class H5PayCompleteListener implements View.OnClickListener {
    public final OMChoseActivity activity;

    public H5PayCompleteListener(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyH5Pay();
    }
}
