/*
 * Contract for a pluggable WeChat module: init with the application, isWxInstalled to check for
 * the app, login reporting to a Callback, and pay taking a prepared order's fields as strings
 * along with a PageConfig.
 */
package f.j.core.wx;

import android.app.Activity;
import android.app.Application;

import app.hybrid.core.model.Callback;
import app.hybrid.core.model.PageConfig;

/**
 * The WeChat plugin the game may hand in: login and app pay.
 */
public interface WxLoginHelper {
    void init(Application application, boolean isDebug);

    void login(Activity activity, String appId, String loginType, Callback callback);

    boolean isWxInstalled(Activity activity, String appId);

    void pay(Activity activity, String amount, String currency, String partnerId, String prepayId,
             String packageValue, String nonceStr, String timestamp, String sign, String appId,
             String payType, PageConfig pageConfig);
}
