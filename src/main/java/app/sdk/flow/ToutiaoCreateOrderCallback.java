/*
 * Handles the SDK server's reply to a Toutiao order creation for the order held in orderBean.
 * Success reports a recharge success and gives the game an MToutiaoOrderBean that pairs the
 * original order with the server's pay order number and the Toutiao open id. Failure reports with
 * an empty pay order number and forwards code and message to payToutiaoFail.
 */
package app.sdk.flow;

import app.tracking.SdkEventReporter;

import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;

import core.log.Logger;

/**
 * 创建订单回调
 * 处理服务器创建订单的结果
 */
public final class ToutiaoCreateOrderCallback implements OMHttpResponseCallback {
    public final OMOrderBean orderBean;

    public ToutiaoCreateOrderCallback(OMOrderBean orderBean) {
        this.orderBean = orderBean;
    }

    @Override
    public void onSuccess(Object response) {
        OMPayOrderBean.DataBean orderResponse = (OMPayOrderBean.DataBean) response;
        Logger.log("toutiao createOrder by api success");
        SdkEventReporter.reportRechargeResult(orderBean.getExtend(), orderBean.getPurchaseId(), orderResponse.getPay_order_number(), "success", orderBean.getPayAmount(), orderBean.getPayCurrency());
        MToutiaoOrderBean toutiaoOrderBean = new MToutiaoOrderBean();
        toutiaoOrderBean.setOmOrderBean(orderBean);
        // The server's pay_order_number becomes the SDK order id, the same value sent in the
        // success report above.
        toutiaoOrderBean.setSdkOrderId(orderResponse.getPay_order_number());
        toutiaoOrderBean.setSdkOpenId(orderResponse.getToutiaoGsdkPayResult().getSdkOpenId());
        OMSdkCallbackManager.getInstance().payToutiaoOrderSuccess(toutiaoOrderBean);
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        Logger.log("toutiao createOrder by api fail:" + errorMessage);
        // There is no server reply here, so the pay-order slot of the report is empty.
        SdkEventReporter.reportRechargeResult(orderBean.getExtend(), orderBean.getPurchaseId(), "", "failure", orderBean.getPayAmount(), orderBean.getPayCurrency());
        OMSdkCallbackManager.getInstance().payToutiaoFail(errorCode, errorMessage);
    }
}
