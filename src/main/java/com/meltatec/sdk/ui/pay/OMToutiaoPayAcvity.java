/*
 * Confirms with the SDK server whether an order passed in by intent has been paid, then reports
 * the outcome to the game through OMSdkCallbackManager. onCreate reads the order and either fails
 * at once when it is absent or starts queryOrderStatus. The server callback reports a
 * verify-charge event and then calls either notifyPaySuccess or onVerifyFailed. The requesting
 * flag is shared by all these methods and keeps a second query from starting while one is in
 * flight. The retried flag lets onVerifyFailed schedule a RetryQueryTask only once, 2000 ms later
 * on the main executor.
 */
package com.meltatec.sdk.ui.pay;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMPayResultBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.api.SdkApiClient;
import app.device.StringUtils;
import app.sdk.internal.pay.callback.RetryQueryTask;
import app.tracking.SdkEventReporter;
import core.log.Logger;
import app.hybrid.core.thread.ThreadPools;

/**
 * 头条的支付。
 */
public class OMToutiaoPayAcvity extends OMBaseActivity {

    /**
     * Order handed in under the "toutiaoOrder" extra; every later method reads it, so it must be
     * set before queryOrderStatus runs.
     */
    public MToutiaoOrderBean toutiaoOrderBean;
    /**
     * True while a verifyPay call is outstanding; cleared in both callbacks and again in
     * notifyPaySuccess and onVerifyFailed.
     */
    public boolean requesting = false;
    /**
     * Set on the first verification failure and never cleared, so at most one retry is scheduled
     * per activity instance.
     */
    public boolean retried = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_toutiao_pay);
    
        toutiaoOrderBean = getIntent().getParcelableExtra("toutiaoOrder");
        // Without an order there is nothing to verify, so the game receives a 400 failure and the
        // screen closes without querying.
        if (toutiaoOrderBean == null) {
            notifyPayFail();
        } else {
            queryOrderStatus();
        }
    }
    
    public final void queryOrderStatus() {
        // Guards against a retry overlapping a query still in flight; the extra call is only
        // logged and dropped.
        if (requesting) {
            Logger.log("\u6b63\u5728\u8bf7\u6c42\u4e2d");
            return;
        }
        requesting = true;
    
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_id", toutiaoOrderBean.getToutiaoAppId());
        jsonObject.addProperty("pay_order_number", toutiaoOrderBean.getSdkOrderId());

        // The SDK order id, amount and currency are passed alongside the JSON body, and the
        // anonymous callback receives the server's answer.
        SdkApiClient.getInstance().verifyPay(toutiaoOrderBean.getSdkOrderId(),
                                             jsonObject.toString(),
                                             toutiaoOrderBean.getOmOrderBean().getPayAmount(),
                                             toutiaoOrderBean.getOmOrderBean().getPayCurrency(),
                                             new OMHttpResponseCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                // The result object is cast to the pay-result data bean, so any
                                // other type would throw a ClassCastException here.
                                OMPayResultBean.DataBean data = (OMPayResultBean.DataBean) object;
                                requesting = false;
                                // Only pay status 5 together with game status 4 counts as
                                // verified; for example status 5 with game status 3 takes the
                                // failure branch.
                                if (data.getPay_status() == 5 && data.getPay_game_status() == 4) {
                                    // 成功
                                    SdkEventReporter.reportVerifyChargeResult(
                                            toutiaoOrderBean.getOmOrderBean().getExtend(),
                                            toutiaoOrderBean.getOmOrderBean().getPurchaseId(),
                                            data.getPay_order_number(),
                                            "success",
                                            data.getOrder_number(),
                                            toutiaoOrderBean.getOmOrderBean().getPayAmount(),
                                            toutiaoOrderBean.getOmOrderBean().getPayCurrency());
    
                                    notifyPaySuccess();
                                } else {
                                    // Unlike the success report, this one sends the SDK order id
                                    // and an empty server order number instead of values from the
                                    // response.
                                    SdkEventReporter.reportVerifyChargeResult(
                                            toutiaoOrderBean.getOmOrderBean().getExtend(),
                                            toutiaoOrderBean.getOmOrderBean().getPurchaseId(),
                                            toutiaoOrderBean.getSdkOrderId(),
                                            "failure",
                                            "",
                                            toutiaoOrderBean.getOmOrderBean().getPayAmount(),
                                            toutiaoOrderBean.getOmOrderBean().getPayCurrency());
                                    Logger.log("\u670d\u52a1\u5668\u9a8c\u8bc1\u5931\u8d25");
                                    onVerifyFailed();
                                }
                            }

                            @Override
                            public void onFail(int errorNo, String message) {
                                // Network or server errors are reported and handled exactly like
                                // an unverified status, so they also go through the single retry.
                                requesting = false;
                                SdkEventReporter.reportVerifyChargeResult(
                                        toutiaoOrderBean.getOmOrderBean().getExtend(),
                                        toutiaoOrderBean.getOmOrderBean().getPurchaseId(),
                                        toutiaoOrderBean.getSdkOrderId(),
                                        "failure",
                                        "",
                                        toutiaoOrderBean.getOmOrderBean().getPayAmount(),
                                        toutiaoOrderBean.getOmOrderBean().getPayCurrency());

                                Logger.log("\u670d\u52a1\u5668\u9a8c\u8bc1\u5931\u8d25");
                                onVerifyFailed();
                            }
                });
    }
    
    
    /**
     * Builds the result from the SDK and Toutiao order ids, the logged-in user's id and the
     * order's extend field; the user must be non-null here.
     */
    public final void notifyPaySuccess() {
        requesting = false;
        OMUserBean user = OMGameConfig.getInstance().getUser();
        OMSdkCallbackManager.getInstance().payToutiaoPaySuccess(new OMPayResult(
                                                                 toutiaoOrderBean.getSdkOrderId(),
                                                                 toutiaoOrderBean.getToutiaoOrderId(),
                                                                 user.getUser_id(),
                                                                 "tou_tiao",
                                                                 toutiaoOrderBean.getOmOrderBean().getExtend()));
    
        // Closes every SDK screen, not just this one.
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }

    public final void notifyPayFail() {
        // The failure result carries code 400 and the localized pay-fail tip.
        OMSdkCallbackManager.getInstance().payToutiaoFail(400, StringUtils.getString(R.string.m_pay_fail_tip));
        finish();
    }
    
    // 验证失败时延迟重试一次，再次失败则按成功返回
    private void onVerifyFailed() {
        // Cleared here too, so the delayed retry is not dropped by the guard in queryOrderStatus.
        requesting = false;
        Logger.log("\u8ba2\u5355\u9a8c\u8bc1\u5931\u8d25");
        if (!retried) {
            Logger.log("\u8ba2\u5355\u9a8c\u8bc1\u91cd\u8bd5\u4e00\u6b21");
            retried = true;
            // The retry task runs 2000 ms later on the main executor and holds a reference to this
            // activity.
            ThreadPools.getInstance().getMainExecutor().postDelayed(new RetryQueryTask(OMToutiaoPayAcvity.this), 2000);
        } else {
            Logger.log("\u91cd\u8bd5\u4e00\u6b21\u4efb\u7136\u5931\u8d25\uff0c\u8fd4\u56de\u6210\u529f\u7ed3\u679c");
            notifyPaySuccess();
        }
    }
}
