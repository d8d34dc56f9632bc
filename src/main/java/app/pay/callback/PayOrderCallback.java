/*
 * Handles the order-creation response for the pay type chosen in the pay chooser. On success it
 * stores the order on the activity, reports the recharge and hands off to the helper for that
 * type, with the activity passed as each helper's final argument. On failure it reports and either
 * ends the flow or shows a confirm dialog. The payType fixed at construction picks the branch. The
 * order must be stored before any branch runs, because every branch reads it back from the
 * activity.
 */
package app.pay.callback;

import app.device.HashUtils;
import app.device.StringUtils;
import f.j.c.dialog.DialogPlugin;
import core.log.Logger;
import app.sdk.flow.WebNavigator;
import app.hybrid.core.thread.ThreadPools;
import app.tracking.SdkEventReporter;
import f.j.c.web.WebViewHook;
import f.j.core.wx.WxLoginHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.bean.OMWxPayBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.dialog.OMConfirmDialog;
import com.meltatec.sdk.ui.pay.OMChoseActivity;
import com.meltatec.sdk.ui.widget.MPayH5Dialog;

public class PayOrderCallback implements OMHttpResponseCallback {

    public final OMChoseActivity activity;
    /**
     * Expected to be "wx(app)", "zfb", "googlepay" or "h5", the entries PayListCallback puts in
     * payTypes; any other value still stores and reports the order but starts no payment.
     */
    public final String payType;

    public PayOrderCallback(OMChoseActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    /**
     * 下单成功
     */
    @Override
    public void onSuccess(Object response) {

        OMPayOrderBean.DataBean dataBean = (OMPayOrderBean.DataBean) response;

        Logger.log("下单成功，等待支付");
        // Stored first: the report below and every branch read order data through
        // activity.payOrder.
        activity.payOrder = dataBean;

        // Reported as success as soon as an order exists, before any payment is attempted.
        SdkEventReporter.reportRechargeResult(activity.payInfo.getExtend(), activity.payInfo.getPurchaseId(), activity.payOrder.getPay_order_number(), "success", activity.payInfo.getPayAmount(), activity.payInfo.getPayCurrency());

        if ("wx(app)".equals(payType)) {
            Logger.log("start pay productID：" + activity.payInfo.getPurchaseId());
            OMWxPayBean wxPayBean = activity.payOrder.getWxPayBean();
            WxLoginHelper wxLoginHelper = activity.wxHelper;
            // With no helper or no server pay data, this branch does nothing further.
            if (wxLoginHelper != null && wxPayBean != null) {
                // Installation is checked against the configured app id; when the app is missing,
                // the flow ends through onPayFailed and pay is never called.
                if (!wxLoginHelper.isWxInstalled(activity, OMGameConfig.getInstance().getWxAppId())) {
                    activity.onPayFailed("wx(app)", "未安装微信客户端", false);
                    return;
                }
                Logger.log("start pay appid：" + OMGameConfig.getInstance().getWxAppId());
                // Raised before the hand-off, so the flag is already true when the helper takes
                // over.
                activity.isWxPaying = true;
                // Amount and currency come from payInfo, the remaining fields from the server's
                // pay data, with the timestamp converted to a string.
                activity.wxHelper.pay(activity, activity.payInfo.getPayAmount(), activity.payInfo.getPayCurrency(), wxPayBean.getPartnerid(),
                        wxPayBean.getPrepayid(), wxPayBean.getPackageValue(), wxPayBean.getNoncestr(),
                        String.valueOf(wxPayBean.getTimestamp()), wxPayBean.getSign(),
                        OMGameConfig.getInstance().getWxAppId(), "wx(app)", activity);
            }
        } else if ("zfb".equals(payType)) {
            Logger.log("开始支付宝支付商品：" + activity.payInfo.getPurchaseId());
            WebViewHook aliPayHelper = activity.aliPayHelper;
            if (aliPayHelper != null) {
                // Hands the server's orderInfo and order number to the helper; with a null helper,
                // no payment starts.
                aliPayHelper.openWebPage(activity, activity.payOrder.getOrderInfo(), activity.payOrder.getPay_order_number(), activity.payInfo.getPayAmount(), activity.payInfo.getPayCurrency(),
                        "zfb", activity);
            }
        } else if ("googlepay".equals(payType)) {
            Logger.log("开始google支付商品：" + activity.payInfo.getPurchaseId());
            DialogPlugin googlePayHelper = activity.googlePayHelper;
            if (googlePayHelper != null) {
                // The user id is md5-hashed before being passed with the purchase id.
                googlePayHelper.showPrompt(activity, activity.payInfo.getPurchaseId(), HashUtils.md5(OMGameConfig.getInstance().getUser().getUser_id()),
                        "googlepay", activity);
            } else {
                // Here, unlike the "wx(app)" and "zfb" branches, a missing helper ends the flow
                // with a failure.
                activity.payFail(StringUtils.getString(R.string.m_pay_fail_tip), "google service is null", false);
            }
        } else if ("h5".equals(payType)) {
            String purchaseName = activity.payInfo.getPurchaseName();
            // The price text is currency, a space, then amount, for example "USD 6.99".
            String price = activity.payInfo.getPayCurrency() + " " + activity.payInfo.getPayAmount();
            String payOrderNumber = activity.payOrder.getPay_order_number();
            H5PayCompleteListener completeListener = new H5PayCompleteListener(activity);
            H5PayCloseListener closeListener = new H5PayCloseListener(activity);
            BasePopupView view = new MPayH5Dialog(activity, purchaseName, price, payOrderNumber, completeListener, closeListener);
            XPopup.Builder builder = new XPopup.Builder(activity);
            // Back press, outside touch and drag dismissal are all turned off, and the view is
            // kept after dismissal.
            builder.dismissOnBackPressed(Boolean.FALSE);
            builder.dismissOnTouchOutside(Boolean.FALSE);
            builder.enableDrag(false);
            builder.isDestroyOnDismiss(false);
            builder.asCustom(view);
            view.show();
            // H5DialogShownRunnable runs 300 ms after show() on the main executor.
            ThreadPools.getInstance().getMainExecutor().postDelayed(new H5DialogShownRunnable(activity), 300L);
        }
    }

    /**
     * 下单失败
     */
    @Override
    public void onFail(int errorCode, String errorMessage) {
        // Every failure reports the recharge as failed with an empty order number, since no order
        // was created.
        Logger.log("下单失败:code" + errorCode + "  message:" + errorMessage);
        String message = StringUtils.getString(R.string.m_pay_fail_tip);
        SdkEventReporter.reportRechargeResult(activity.payInfo.getExtend(), activity.payInfo.getPurchaseId(), "", "failure", activity.payInfo.getPayAmount(), activity.payInfo.getPayCurrency());
        // Codes 40009 and 30029 show a confirm dialog; confirming clears the pending state, opens
        // the verification page and ends the flow with the server's message.
        if (errorCode == 40009 || errorCode == 30029) {
            String title = StringUtils.getString(R.string.m_confirm_title);
            String content = StringUtils.getString(R.string.m_verified_tip9);
            SdkEventReporter.showConfirmDialog(activity, title, errorMessage, content, new OMConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    OMChoseActivity.setPending(activity, null);
                    WebNavigator.openVerified(activity);
                    activity.payFail(errorMessage, errorMessage, false);
                }
            });
        } else if (errorCode == 30023
                || errorCode == 30024
                || errorCode == 30025
                || errorCode == 30026
                || errorCode == 30027
                || errorCode == 30028) {
            String title = StringUtils.getString(R.string.m_confirm_title);
            String content = StringUtils.getString(R.string.m_verified_tip13);
            SdkEventReporter.showConfirmDialog(activity, title, errorMessage, content, new OMConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    OMChoseActivity.setPending(activity, null);
                }
            });
        } else {
            // Any other code ends the flow with the generic fail text as both the message and the
            // reason.
            activity.payFail(message, message, false);
        }
    }
}
