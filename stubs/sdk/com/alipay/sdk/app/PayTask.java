package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the Alipay SDK's pay task. There is no Alipay app here, so a well-formed order
 * ends as cancelled by the user ("6001") and a malformed one as failed ("4000"). Only a test's own
 * hook can make an order paid ("9000").
 */
public class PayTask {
    /** Test hook: given the order's out_trade_no, answers whether that order gets paid. */
    public static volatile Predicate<String> paidFor;

    public PayTask(Activity activity) {
    }

    /** Pays an order string of the form key=value&...&sign=...; blocks until the pay ends. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> order = new HashMap<>();
        if (orderInfo != null) {
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    order.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
                }
            }
        }
        String tradeNo = order.get("out_trade_no");
        Map<String, String> result = new HashMap<>();
        if (tradeNo == null || !order.containsKey("sign")) {
            result.put("resultStatus", "4000");
        } else if (isPaid(tradeNo)) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + order.get("total_amount") + "\"}");
        } else {
            result.put("resultStatus", "6001");
        }
        result.put("memo", "");
        return result;
    }

    /** Takes over Alipay's own H5 pay pages; the result comes back on another thread. */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return false;
        }
        final String tradeNo = uri.getQueryParameter("out_trade_no");
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(new H5PayResultModel(tradeNo != null && isPaid(tradeNo) ? "9000" : "6001"));
            }
        }).start();
        return true;
    }

    private static boolean isPaid(String tradeNo) {
        Predicate<String> hook = paidFor;
        return hook != null && hook.test(tradeNo);
    }
}
