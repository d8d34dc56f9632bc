/*
 * Turns the server's verdict on an H5 order into the end of the pay screen, reading and writing
 * the screen's shared fields order, selectedPayItem, payOrder, progressBar and paying. A passing
 * reply reports the verified charge and the payment, hands the game an OMPayResult and closes the
 * screen; a reply whose statuses fall short goes through onFail like a request error, which
 * reports the failure and cancels the order.
 */
package omsdk.core.impl.ui.pay;

import android.view.View;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMPayResultBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.pay.OMChooseWebActivity;

import app.device.StringUtils;
import app.tracking.SdkEventReporter;
import core.log.Logger;

/**
 * The server's answer on an H5 order. Only a paid and delivered order (pay_status 5,
 * pay_game_status 4) reaches the game as paid; anything else closes the order as failed.
 */
public class H5VerifyCallback implements OMHttpResponseCallback {
    public final OMChooseWebActivity activity;

    public H5VerifyCallback(OMChooseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        OMPayResultBean.DataBean data = (OMPayResultBean.DataBean) o;
        OMOrderBean order = activity.order;
        // The bar is hidden before the status check, so it goes away whether the order passed or
        // not.
        activity.progressBar.setVisibility(View.GONE);
        // Both values must match: status 5 with game status 3, for example, takes the else branch
        // and fails.
        if (data.getPay_status() == 5 && data.getPay_game_status() == 4) {
            Logger.log("H5支付验证成功");
            String payType = activity.selectedPayItem.getType();
            SdkEventReporter.reportVerifyChargeResult(order.getExtend(), order.getPurchaseId(), data.getPay_order_number(),
                    "success", data.getOrder_number(), order.getPayAmount(), order.getPayCurrency());
            SdkEventReporter.reportPaymentSuccess(order.getExtend(), order.getPurchaseId(), payType, data.getPay_order_number(),
                    order.getPayAmount(), order.getPayCurrency(), data.getOrder_number());
            OMUserBean user = OMGameConfig.getInstance().getUser();
            // A missing stored user gives an empty user id instead of null.
            OMSdkCallbackManager.getInstance().paySuccess(new OMPayResult(data.getPay_order_number(), data.getOrder_number(),
                    user == null ? "" : user.getUser_id(), payType, order.getExtend()));
            // paying is cleared before finish, so a DelayedQueryTask still queued sees the order
            // closed and skips its query.
            activity.paying = false;
            activity.finish();
        } else {
            // Code 0 with both statuses in the text, e.g. "pay status 3/4", so the log and report
            // show why it failed.
            onFail(0, "pay status " + data.getPay_status() + "/" + data.getPay_game_status());
        }
    }

    @Override
    public void onFail(int code, String msg) {
        Logger.log("H5支付验证失败:" + code + " " + msg);
        OMOrderBean order = activity.order;
        activity.progressBar.setVisibility(View.GONE);
        // The pay order number comes from activity.payOrder, not the reply, because onFail may
        // arrive with no data at all; the server order number is sent empty.
        SdkEventReporter.reportVerifyChargeResult(order.getExtend(), order.getPurchaseId(), activity.payOrder.getPay_order_number(),
                "failure", "", order.getPayAmount(), order.getPayCurrency());
        // The last argument is false here, while the user cancel paths pass true; the screen's
        // fail tip is the first text and the server or status message the second.
        activity.cancelOrder(StringUtils.getString(R.string.m_pay_fail_tip), msg, false);
    }
}
