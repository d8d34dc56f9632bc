/*
 * Creates an SDK order from the "order" and "payType" extras and passes it to the game through
 * OMSdkCallbackManager instead of paying here. If either extra is missing, the game gets
 * payToutiaoFail with code 400 and the screen closes. openPay's answer is handled inline. A
 * success with a Toutiao part builds an MToutiaoOrderBean and calls payToutiaoOrderSuccess; every
 * other outcome calls payToutiaoFail, and both ends finish the activity. Each run that reaches
 * openPay reports the order start and then exactly one recharge result.
 */
package com.meltatec.sdk.ui.pay;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.MToutiaoPayResult;
import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.api.SdkApiClient;
import app.device.StringUtils;
import app.tracking.SdkEventReporter;
import core.log.Logger;

/**
 * Creates the SDK order with the given pay way and hands it to the game's Toutiao
 * create-order callback; the game then pays with Toutiao itself.
 */
public class OMToutiaoCreateOrderActivity extends OMBaseActivity {

    /**
     * The game's order request from the intent; its values are sent to openPay and to every
     * report.
     */
    public OMOrderBean order;
    /**
     * The pay way sent to openPay; it comes from the caller, unlike the chooser screen, where the
     * user picks it.
     */
    public String payType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_toutiao_pay);
        order = getIntent().getParcelableExtra("order");
        payType = getIntent().getStringExtra("payType");
        if (order == null || payType == null) {
            OMSdkCallbackManager.getInstance().payToutiaoFail(400, StringUtils.getString(R.string.m_pay_fail_tip));
            finish();
            return;
        }
        SdkEventReporter.reportOrderStart(order.getExtend(), order.getPurchaseId(), order.getPayAmount(), order.getPayCurrency());
        SdkApiClient.getInstance().openPay(order.getServerId(), order.getPlayerId(), order.getPurchaseName(), order.getPurchaseId(),
                payType, order.getPayAmount(), order.getPayCurrency(), order.getExtend(), new OMHttpResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OMPayOrderBean.DataBean data = (OMPayOrderBean.DataBean) o;
                        MToutiaoPayResult toutiaoResult = data.getToutiaoPayResult();
                        // Without Toutiao's part of the order the game cannot pay it.
                        if (toutiaoResult == null) {
                            // Going through onFail with code 0 means the game hears payToutiaoFail
                            // and a failure recharge result is reported, the same as for a server
                            // refusal.
                            onFail(0, StringUtils.getString(R.string.m_pay_fail_tip));
                            return;
                        }
                        Logger.log("toutiao createOrder success");
                        SdkEventReporter.reportRechargeResult(order.getExtend(), order.getPurchaseId(), data.getPay_order_number(),
                                "success", order.getPayAmount(), order.getPayCurrency());
                        // The bean joins the game's own order, the SDK order number and the
                        // sdkOpenId from Toutiao's part of the answer.
                        MToutiaoOrderBean toutiaoOrderBean = new MToutiaoOrderBean();
                        toutiaoOrderBean.setOmOrderBean(order);
                        toutiaoOrderBean.setSdkOrderId(data.getPay_order_number());
                        toutiaoOrderBean.setSdkOpenId(toutiaoResult.getSdkOpenId());
                        OMSdkCallbackManager.getInstance().payToutiaoOrderSuccess(toutiaoOrderBean);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Logger.log("toutiao createOrder fail:" + code + " " + msg);
                        // No order number is known on this path, so an empty one is reported.
                        SdkEventReporter.reportRechargeResult(order.getExtend(), order.getPurchaseId(), "", "failure",
                                order.getPayAmount(), order.getPayCurrency());
                        // The code and message reach the game as they are, including the code 0
                        // from the missing-Toutiao-part case.
                        OMSdkCallbackManager.getInstance().payToutiaoFail(code, msg);
                        finish();
                    }
                });
    }
}
