/*
 * Hooks Alipay payments into a hybrid web container in two ways. openWebPage pays an order string
 * with the Alipay SDK on a pool thread and reports the status to a PageConfig callback.
 * shouldOverrideUrl lets the SDK claim a page URL, after which the result arrives through
 * PayCallbackHandler and PayStatusRunnable.
 */
package app.pay.alipay;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;

import app.hybrid.core.model.PageConfig;
import app.hybrid.core.model.WebRequest;
import app.hybrid.core.thread.ThreadPools;
import app.device.StringUtils;
import core.log.Logger;
import f.j.c.web.WebViewHook;

import java.util.Map;

public class AlipayPayProvider implements WebViewHook {

    @Override
    public void init(Application application, boolean debug) {

    }

    public static String getStatusMessage(int status) {
        return codeToMessage(status);
    }

    @Override
    public void openWebPage(final Activity activity, final String orderInfo, final String successKey, final String successPageUrl, final String failKey, final String failPageUrl, final PageConfig callback) {
        // With no callback there is nowhere to report, so no payment is started.
        if(callback==null){
            return;
        }
        // payV2 returns only once the payment finishes, so it runs on a pool thread, and the
        // callback is invoked on that same thread.
        ThreadPools.getInstance().getPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                Logger.log("支付结果：" + result.toString());
                if (TextUtils.equals(resultStatus, "9000")) {
                    callback.onSuccess(successKey, successKey, successPageUrl, failKey, failPageUrl);
                } else {
                    // Any status other than 9000 counts as failure; the last argument is true only
                    // for status 6001.
                    callback.onFailure(failPageUrl, result.toString(),TextUtils.equals(resultStatus, "6001"));
                }
            }
        });
    }

    @Override
    public boolean shouldOverrideUrl(Activity activity, WebView webView, String url, WebRequest request) {
        PayTask alipay = new PayTask(activity);
        // True means the SDK took over this URL and the web view should not load it.
        boolean isIntercepted = alipay.payInterceptorWithUrl(url, true, new PayCallbackHandler(this, request));
        Logger.log("alipay intercepted url:" + isIntercepted);
        return isIntercepted;
    }

    @Nullable
    public static String codeToMessage(int status) {
        // Status 0 gives null; any other value goes to StringUtils.getString, and
        // PayStatusRunnable passes resource ids here.
        switch (status) {
            case 0:
                return null;
            default:
                return StringUtils.getString(status);
        }
    }

}
