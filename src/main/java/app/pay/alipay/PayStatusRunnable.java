/*
 * Turns an Alipay result code into a call on the pending WebRequest. Code 9000 succeeds, 6001
 * cancels, 8000 shows a wait message, and any other code shows a failure message.
 */
package app.pay.alipay;

import app.device.ResourceUtils;
import core.log.Logger;

public class PayStatusRunnable implements Runnable {
    public final PayCallbackHandler handler;
    public final String resultCode;

    public PayStatusRunnable(PayCallbackHandler handler, String resultCode) {

        this.handler = handler;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // resultCode must be non-null, since switching on a null String throws; PayCallbackHandler
        // only posts non-empty codes.
        switch (resultCode) {
            case "9000":
                handler.request.onSuccess();
                break;
            case "6001":
                handler.request.onCancel();
                break;
            case "8000":
                String waitMessage = AlipayPayProvider.getStatusMessage(ResourceUtils
                        .getStringId
                                ("m_pay_wait_tip"));
                handler.request.showMessage(waitMessage);
                break;
            default:
                String message = AlipayPayProvider.getStatusMessage(ResourceUtils.getStringId
                        ("m_pay_fail_tip"));
                handler.request.showMessage(message);
                break;
        }
        Logger.logDebug("isIntercepted url: " + resultCode);
    }
}
