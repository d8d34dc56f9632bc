/*
 * Handles the SDK server's verdict on a Toutiao payment for toutiaoOrder. Both outcomes send a
 * verify-charge report built from the wrapped order's extend, purchase id, amount and currency.
 * Success gives the game an OMPayResult with both order ids, the user id, the channel tou_tiao_v3
 * and the extend value. Failure goes through payToutiaoFail, the same hook that order creation
 * uses.
 */
package app.sdk.flow;

import app.tracking.SdkEventReporter;

import com.meltatec.sdk.bean.OMPayResultBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;

import core.log.Logger;

/**
 * 支付验证回调
 * 处理服务器支付验证结果
 */
public final class ToutiaoPayVerifyCallback implements OMHttpResponseCallback {
    public final MToutiaoOrderBean toutiaoOrder;

    public ToutiaoPayVerifyCallback(MToutiaoOrderBean toutiaoOrder) {
        this.toutiaoOrder = toutiaoOrder;
    }

    @Override
    public void onSuccess(Object response) {
        OMPayResultBean.DataBean payResultResponse = (OMPayResultBean.DataBean) response;
        Logger.log("toutiao payVerify by api success");
        SdkEventReporter.reportVerifyChargeResult(toutiaoOrder.getOmOrderBean().getExtend(), toutiaoOrder.getOmOrderBean().getPurchaseId(), payResultResponse.getPay_order_number(), "success", payResultResponse.getOrder_number(), toutiaoOrder.getOmOrderBean().getPayAmount(), toutiaoOrder.getOmOrderBean().getPayCurrency());
        Logger.log("服务器验证成功");
        // The user id comes from the user that the login callbacks store in OMGameConfig.
        OMUserBean omUserBean = OMGameConfig.getInstance().getUser();
        OMSdkCallbackManager.getInstance().payToutiaoPaySuccess(new OMPayResult(toutiaoOrder.getSdkOrderId(), toutiaoOrder.getToutiaoOrderId(), omUserBean.getUser_id(), "tou_tiao_v3", toutiaoOrder.getOmOrderBean().getExtend()));
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        Logger.log("toutiao payVerify by api fail");
        // With no server reply, the SDK order id fills the pay-order slot and the order number is
        // empty.
        SdkEventReporter.reportVerifyChargeResult(toutiaoOrder.getOmOrderBean().getExtend(), toutiaoOrder.getOmOrderBean().getPurchaseId(), toutiaoOrder.getSdkOrderId(), "failure", "", toutiaoOrder.getOmOrderBean().getPayAmount(), toutiaoOrder.getOmOrderBean().getPayCurrency());
        Logger.log("服务器验证失败");
        OMSdkCallbackManager.getInstance().payToutiaoFail(errorCode, errorMessage);
    }
}
