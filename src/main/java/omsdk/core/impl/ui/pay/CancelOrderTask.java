package omsdk.core.impl.ui.pay;

import android.text.TextUtils;

import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.pay.OMChooseWebActivity;

import base.common.view.widget.toast.ToastUtils;

/**
 * Ends the pay screen: the message is shown and handed to the game's pay-fail callback. Runs on
 * the main thread.
 */
public class CancelOrderTask implements Runnable {
    public final OMChooseWebActivity activity;
    public final String cpMsg;

    public CancelOrderTask(OMChooseWebActivity activity, String cpMsg) {
        this.activity = activity;
        this.cpMsg = cpMsg;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(cpMsg)) {
            ToastUtils.showToast(cpMsg);
        }
        OMSdkCallbackManager.getInstance().payFail(cpMsg);
        activity.finish();
    }
}
