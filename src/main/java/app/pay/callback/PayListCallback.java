/*
 * Turns the server's pay-type list into the pay chooser's visible options and its ordered payTypes
 * list. It then either ends the flow, or selects the first type and reveals the content. When
 * exactly one type is offered, payment starts at once with no user choice. The H5 config flag
 * overrides the server list entirely. A failed list request ends the pay flow through payFail.
 */
package app.pay.callback;

import android.view.View;

import app.device.StringUtils;
import core.log.Logger;
import app.hybrid.core.thread.ThreadPools;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMOpenPayBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.pay.OMChoseActivity;

import java.util.ArrayList;
import java.util.List;

public class PayListCallback implements OMHttpResponseCallback {

    public final OMChoseActivity activity;


    public PayListCallback(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {

        List<OMOpenPayBean.DataBean> payList = (List<OMOpenPayBean.DataBean>) result;

        // payTypes is cleared rather than replaced, so a repeated list response does not append to
        // the previous response's entries.
        if (activity.payTypes == null) {
            activity.payTypes = new ArrayList<>();
        } else {
            activity.payTypes.clear();
        }
        // All four options start hidden, and each is shown only when its type is added to payTypes
        // below, so the visible layouts match the list.
        activity.wxPayLayout.setVisibility(View.GONE);
        activity.aliPayLayout.setVisibility(View.GONE);
        activity.googlePayLayout.setVisibility(View.GONE);
        activity.h5PayLayout.setVisibility(View.GONE);

        Logger.log("initPayList h5 pay:" + OMGameConfig.getInstance().isUserH5Pay());
        // With H5 pay on, the server list is ignored and "h5" is the sole option.
        if(OMGameConfig.getInstance().isUserH5Pay()){
            activity.h5PayLayout.setVisibility(View.VISIBLE);
            activity.payTypes.add("h5");
        }else{
            // A server type is offered only if the activity holds the matching helper; for
            // example, a "zfb" entry is skipped while aliPayHelper is null. payTypes keeps payList
            // order.
            for (OMOpenPayBean.DataBean dataBean : payList) {
                if ("wx(app)".equals(dataBean.getType())) {
                    if (activity.wxHelper != null) {
                        activity.wxPayLayout.setVisibility(View.VISIBLE);
                        activity.payTypes.add("wx(app)");
                    }
                }

                if ("zfb".equals(dataBean.getType())) {
                    if (activity.aliPayHelper != null) {
                        activity.aliPayLayout.setVisibility(View.VISIBLE);
                        activity.payTypes.add("zfb");
                    }
                }

                if ("googlepay".equals(dataBean.getType())) {
                    if (activity.googlePayHelper != null) {
                        activity.googlePayLayout.setVisibility(View.VISIBLE);
                        activity.payTypes.add("googlepay");
                    }
                }
            }
        }
        // Zero covers both an empty server list and a list whose types all lack helpers.
        if (activity.payTypes.size() <= 0) {
            activity.payFail(StringUtils.getString(R.string.m_pay_fail_tip), "pay list is zero", false);
        } else {
            // The first offered type is preselected; for example, [zfb, googlepay] preselects zfb
            // and waits for the user, while [googlepay] alone also starts paying immediately.
            String payType = activity.payTypes.get(0);
            activity.selectPayType(payType);
            ThreadPools.getInstance().getMainExecutor().execute(new HidePayTipRunnable(activity));
            if (activity.payTypes.size() == 1) {
                activity.startPay();
            }
        }
    }

    @Override
    public void onFail(int code, String message) {
        Logger.log("获取支付列表异常");
        activity.payFail(StringUtils.getString(R.string.m_pay_fail_tip), "get pay list fail", false);
    }
}
