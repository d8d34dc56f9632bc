/*
 * Runs the native pay flow for the one order passed in the "order" extra. onCreate shows the
 * loading view and requests the server's pay list. A tap on a pay row records the type, and the
 * pay button creates an order through openPay with a PayOrderCallback for that type. The pay
 * helper's result comes back through onSuccess or onFailure, which move to the main executor; a
 * success is then checked by verifyPay, or verifyH5Pay for h5, through VerifyCallback.
 * pendingPayType keeps a second order from starting, and payFail's isFinishing check drops any end
 * that arrives after the first.
 */
package com.meltatec.sdk.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.bean.OMPayResultBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import java.util.HashMap;
import java.util.List;

import app.api.SdkApiClient;
import app.device.StringUtils;
import app.hybrid.core.model.PageConfig;
import app.hybrid.core.thread.ThreadPools;
import app.pay.callback.HidePayTipRunnable;
import app.pay.callback.PayListCallback;
import app.pay.callback.PayListResponseCallback;
import app.pay.callback.PayOrderCallback;
import app.pay.callback.ShowPayTipRunnable;
import app.services.ServiceRegistry;
import app.tracking.SdkEventReporter;
import base.common.view.widget.toast.ToastUtils;
import core.log.Logger;
import f.j.c.dialog.DialogPlugin;
import f.j.c.web.WebViewHook;
import f.j.core.wx.WxLoginHelper;

/**
 * The native pay chooser: the server's pay types that have a pay helper, the order for the chosen
 * type, the helper's payment, then the server's check. The game hears paySuccess only for an order
 * the server calls paid; every other end is a payFail, reported to the server with fail_type 8
 * (cancel) or 9 (error) once an order exists.
 */
public class OMChoseActivity extends OMBaseActivity implements PageConfig, View.OnClickListener {

    /**
     * The game's order request from the intent; its server, player, purchase, amount, currency and
     * extend values feed openPay and every report.
     */
    public OMOrderBean payInfo;
    /**
     * The server's order for the current attempt; payFail reports to the server only once this is
     * set, and both verify calls read its order number.
     */
    public OMPayOrderBean.DataBean payOrder;
    public List<String> payTypes;
    /**
     * The row last tapped, one of wx(app), zfb, googlepay or h5; it stays null until a row is
     * tapped, and while it is null startPay does nothing.
     */
    public String payType;
    /** The pay type whose order is in progress; null while the user may choose. */
    public String pendingPayType;
    public boolean isWxPaying;

    public View wxPayLayout, aliPayLayout, googlePayLayout, h5PayLayout, loadingLayout, payContentLayout;
    public View wxSelectImg, aliSelectImg, googleSelectImg, h5SelectImg;

    public WxLoginHelper wxHelper;
    public WebViewHook aliPayHelper;
    public DialogPlugin googlePayHelper;

    /**
     * Static setter for the in-progress type. Setting it to null also runs HidePayTipRunnable
     * directly on the calling thread and lets startPay accept a tap again.
     */
    public static void setPending(OMChoseActivity activity, String payType) {
        activity.pendingPayType = payType;
        if (payType == null) {
            new HidePayTipRunnable(activity).run();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_chose_pay_activity);
        payInfo = getIntent().getParcelableExtra("order");
        // Without an order there is nothing to pay, so the screen closes before any helper or view
        // is set up.
        if (payInfo == null) {
            finish();
            return;
        }
        wxHelper = ServiceRegistry.getInstance().getWxService();
        aliPayHelper = ServiceRegistry.getInstance().getAliService();
        googlePayHelper = ServiceRegistry.getInstance().getGoogleService();

        loadingLayout = findViewById(R.id.loading_layout);
        payContentLayout = findViewById(R.id.content_layout);
        wxPayLayout = findViewById(R.id.weixin_pay_layout);
        aliPayLayout = findViewById(R.id.ali_pay_layout);
        googlePayLayout = findViewById(R.id.google_pay_layout);
        h5PayLayout = findViewById(R.id.web_pay_layout);
        wxSelectImg = findViewById(R.id.weixin_pay_select_img);
        aliSelectImg = findViewById(R.id.ali_pay_select_img);
        googleSelectImg = findViewById(R.id.google_pay_select_img);
        h5SelectImg = findViewById(R.id.web_pay_select_img);
        ((TextView) findViewById(R.id.pay_desc_text)).setText(payInfo.getPurchaseName());
        ((TextView) findViewById(R.id.pay_price_text)).setText(payInfo.getPayCurrency() + " " + payInfo.getPayAmount());
        wxPayLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        googlePayLayout.setOnClickListener(this);
        h5PayLayout.setOnClickListener(this);
        findViewById(R.id.pay_button).setOnClickListener(this);
        findViewById(R.id.back_layout).setOnClickListener(this);
        // The loading view covers the content until the pay list answers; PayListResponseCallback
        // wrapping PayListCallback receives that answer.
        loadingLayout.setVisibility(View.VISIBLE);
        payContentLayout.setVisibility(View.GONE);

        SdkApiClient apiClient = SdkApiClient.getInstance();
        apiClient.postSigned("/sdk/pay/user/pay_list", apiClient.params.withParams(new HashMap<>()),
                apiClient.params.headers(), new PayListResponseCallback(new PayListCallback(this)));
    }

    /**
     * A known type lights exactly one of the four select images. Any other string clears all four
     * but is still stored and would be sent to openPay.
     */
    public final void selectPayType(String type) {
        payType = type;
        wxSelectImg.setSelected("wx(app)".equals(type));
        aliSelectImg.setSelected("zfb".equals(type));
        googleSelectImg.setSelected("googlepay".equals(type));
        h5SelectImg.setSelected("h5".equals(type));
    }

    /**
     * Creates the order for the selected type; PayOrderCallback hands it to the type's helper.
     * Taps while an order is in progress are ignored.
     */
    public final void startPay() {
        // With no type chosen, or an order already pending, a tap does nothing. pendingPayType is
        // set before the request goes out, so a second tap that arrives before the answer is
        // turned away.
        if (payType == null || pendingPayType != null) {
            return;
        }
        pendingPayType = payType;
        // The pay tip is shown through the main executor, so startPay may be called from any
        // thread.
        ThreadPools.getInstance().getMainExecutor().execute(new ShowPayTipRunnable(this));
        SdkEventReporter.reportOrderStart(payInfo.getExtend(), payInfo.getPurchaseId(), payInfo.getPayAmount(), payInfo.getPayCurrency());
        SdkApiClient.getInstance().openPay(payInfo.getServerId(), payInfo.getPlayerId(), payInfo.getPurchaseName(),
                payInfo.getPurchaseId(), payType, payInfo.getPayAmount(), payInfo.getPayCurrency(), payInfo.getExtend(),
                new PayOrderCallback(this, payType));
    }

    /**
     * Ends the screen with a failure: msg is shown and goes to the game, detail goes to the
     * server's pay_fail when an order exists. Only the first end counts.
     */
    public final void payFail(String msg, String detail, boolean isCancel) {
        // A finishing screen has already delivered its result, so a late helper answer, verify
        // answer or back press is dropped here instead of reaching the game a second time.
        if (isFinishing()) {
            return;
        }
        Logger.log("支付失败:" + detail);
        if (payOrder != null) {
            // fail_type is 8 for a cancel and 9 for any other failure; the server gets detail when
            // it is present, otherwise msg.
            SdkApiClient.getInstance().payFail(payOrder.getPay_order_number(), isCancel ? 8 : 9,
                    TextUtils.isEmpty(detail) ? msg : detail);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
        OMSdkCallbackManager.getInstance().payFail(msg);
        finish();
    }

    /**
     * The detail becomes "type: msg"; for example googlepay and "timeout" give "googlepay:
     * timeout".
     */
    public final void onPayFailed(String payType, String msg, boolean isCancel) {
        payFail(msg, payType + ": " + msg, isCancel);
    }

    /** The pay helper's success, from any thread: the server decides whether the order is paid. */
    @Override
    public void onSuccess(final String orderNo, final String receipt, final String amount, final String currency, final String type) {
        // The helper may call from a background thread, so the views, payOrder and the verify
        // request are handled on the main executor.
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                isWxPaying = false;
                SdkEventReporter.reportRealChargeResult(payInfo.getExtend(), payInfo.getPurchaseId(), payOrder.getPay_order_number(),
                        "success", receipt, amount, currency);
                // The loading view covers the screen while the server checks the receipt.
                loadingLayout.setVisibility(View.VISIBLE);
                SdkApiClient.getInstance().verifyPay(payOrder.getPay_order_number(), receipt, amount, currency, new VerifyCallback());
            }
        });
    }

    /** The pay helper's failure or cancel, from any thread. */
    @Override
    public void onFailure(final String type, final String result, final boolean cancelled) {
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                isWxPaying = false;
                SdkEventReporter.reportRealChargeResult(payInfo.getExtend(), payInfo.getPurchaseId(), payOrder.getPay_order_number(),
                        "failure", result, payInfo.getPayAmount(), payInfo.getPayCurrency());
                // cancelled picks both the message and the fail_type: true gives
                // m_pay_verify_cancel and 8, false gives m_pay_fail_tip and 9.
                payFail(StringUtils.getString(cancelled ? R.string.m_pay_verify_cancel : R.string.m_pay_fail_tip), type + ": " + result, cancelled);
            }
        });
    }

    /**
     * Checks an h5 order with its order number alone, with no receipt, amount or currency; the
     * answer goes through the same VerifyCallback as the other types.
     */
    public final void verifyH5Pay() {
        loadingLayout.setVisibility(View.VISIBLE);
        SdkApiClient.getInstance().verifyH5Pay(payOrder.getPay_order_number(), new VerifyCallback());
    }

    /**
     * Only a paid and delivered order (pay_status 5, pay_game_status 4) reaches the game as paid.
     */
    public class VerifyCallback implements OMHttpResponseCallback {
        @Override
        public void onSuccess(Object o) {
            OMPayResultBean.DataBean data = (OMPayResultBean.DataBean) o;
            // Anything short of both codes is passed to onFail with code 0; for example statuses 5
            // and 3 give the detail "pay status 5/3", and the game gets payFail.
            if (data.getPay_status() != 5 || data.getPay_game_status() != 4) {
                onFail(0, "pay status " + data.getPay_status() + "/" + data.getPay_game_status());
                return;
            }
            SdkEventReporter.reportVerifyChargeResult(payInfo.getExtend(), payInfo.getPurchaseId(), data.getPay_order_number(),
                    "success", data.getOrder_number(), payInfo.getPayAmount(), payInfo.getPayCurrency());
            // The reported type is pendingPayType, the type the order was created with, not
            // payType, which a later row tap can change.
            SdkEventReporter.reportPaymentSuccess(payInfo.getExtend(), payInfo.getPurchaseId(), pendingPayType, data.getPay_order_number(),
                    payInfo.getPayAmount(), payInfo.getPayCurrency(), data.getOrder_number());
            // With no logged-in user the result carries an empty user id instead of null.
            OMUserBean user = OMGameConfig.getInstance().getUser();
            OMSdkCallbackManager.getInstance().paySuccess(new OMPayResult(data.getPay_order_number(), data.getOrder_number(),
                    user == null ? "" : user.getUser_id(), pendingPayType, payInfo.getExtend()));
            finish();
        }

        @Override
        public void onFail(int code, String msg) {
            SdkEventReporter.reportVerifyChargeResult(payInfo.getExtend(), payInfo.getPurchaseId(), payOrder.getPay_order_number(),
                    "failure", "", payInfo.getPayAmount(), payInfo.getPayCurrency());
            payFail(StringUtils.getString(R.string.m_pay_fail_tip), "verify " + code + ": " + msg, false);
        }
    }

    /**
     * Back, whether from the key or the back row, always ends the screen as a user cancel,
     * reported with fail_type 8 once an order exists, even while an order is pending.
     */
    @Override
    public void onBackPressed() {
        payFail(StringUtils.getString(R.string.m_pay_verify_cancel), "user cancel", true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_layout) {
            onBackPressed();
        } else if (id == R.id.pay_button) {
            startPay();
        } else if (id == R.id.weixin_pay_layout) {
            selectPayType("wx(app)");
        } else if (id == R.id.ali_pay_layout) {
            selectPayType("zfb");
        } else if (id == R.id.google_pay_layout) {
            selectPayType("googlepay");
        } else if (id == R.id.web_pay_layout) {
            selectPayType("h5");
        }
    }
}
