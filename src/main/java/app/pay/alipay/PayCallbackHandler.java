/*
 * Receives the result of an Alipay payment started from an intercepted URL. It forwards any
 * non-empty result code to PayStatusRunnable on the main executor, so WebRequest callbacks run
 * there.
 */
package app.pay.alipay;

import android.text.TextUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;

import app.hybrid.core.model.WebRequest;
import app.hybrid.core.thread.ThreadPools;

public class PayCallbackHandler implements H5PayCallback {
    public final WebRequest request;

    public PayCallbackHandler(AlipayPayProvider alipayPayProvider, WebRequest request) {
        this.request = request;
    }

    @Override
    public void onPayResult(final H5PayResultModel result) {
        // Without a request the result is dropped.
        if (request == null) {
            return;
        }
        String code = result.getResultCode();
        if (!TextUtils.isEmpty(code)) {
            ThreadPools.getInstance().getMainExecutor().execute(new PayStatusRunnable(this, code));
        }
    }

}
