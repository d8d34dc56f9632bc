/*
 * Builds analytics events from SDK login, authority, recharge, payment and ad activity as Bundles
 * and routes them through sendEvent. sendEvent adds the current game user's ids and hands each
 * event to the AnalyticsState singleton. Login and payment methods also forward to optional
 * trackers held by AnalyticsState; each is null-checked, so a missing one is skipped. Other static
 * helpers request user config, query a Zendesk service from ServiceRegistry, grade the device from
 * a JSON table, convert user and order beans, and show OMConfirmDialog dialogs through XPopup. A
 * final group repeats some of these under other names.
 */
package app.tracking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.OMOrderInfo;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.ui.dialog.OMConfirmDialog;

import app.api.SdkApiClient;
import app.services.ServiceRegistry;
import app.device.ChannelUtils;
import app.device.DeviceUtils;
import app.device.FormatUtils;
import f.j.c.event.EventLogger;
import core.log.Logger;
import f.j.c.plugin.PluginBridge;
import f.j.c.share.ShareHandler;
import f.j.core.thinkingdata.ThinkingDataService;
import app.core.tracker.EventTracker;
import f.j.core.trackingio.TrackingIoService;
import app.sdk.flow.UserConfigCallback;

import java.util.Iterator;

import org.json.JSONObject;

public class SdkEventReporter {
    public static String translateOptions;
    public static String translateLanguage;

    /**
     * Sends an "sdk_login" event for any login step. errorCode is stored as its decimal string,
     * for example 0 becomes "0".
     */
    public static void reportLoginEvent(String action, String type, String status, int errorCode) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("type", type);
        params.putString("status", status);
        params.putString("error_code", String.valueOf(errorCode));
        sendEvent("sdk_login", params);
    }

    /**
     * The status goes under "action", not "status", and type is always "sys".
     */
    public static void reportAuthority(String status) {
        Bundle params = new Bundle();
        params.putString("action", status);
        params.putString("type", "sys");
        sendEvent("sdk_authority", params);
    }

    /**
     * Reports a finished login attempt, then notifies the event tracker and event logger with a
     * false flag. reportLoginStatus passes true on the same calls for a returning user.
     */
    public static void reportLoginResult(String type, String status, int errorCode) {
        Bundle params = new Bundle();
        params.putString("action", "result");
        params.putString("type", type);
        params.putString("status", status);
        params.putString("error_code", String.valueOf(errorCode));
        sendEvent("sdk_login", params);
        // Each tracker is optional and read from the AnalyticsState singleton, so a null one is
        // skipped without error.
        EventTracker eventTracker = AnalyticsState.getInstance().eventTracker;
        if (eventTracker != null) {
            eventTracker.logLogin(type, false);
        }
        EventLogger eventLogger = AnalyticsState.getInstance().eventLogger;
        if (eventLogger != null) {
            eventLogger.logFlag(type, false);
        }
    }

    /**
     * Clicks share the "sdk_login" event name; only the "action" value tells them apart from opens
     * and results.
     */
    public static void reportClick(String type) {
        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("type", type);
        sendEvent("sdk_login", params);
    }

    /**
     * Reports the login result, and when the SDK is logged in with a non-empty user id, binds that
     * id to every available tracker. New accounts go to the sign-up calls and returning users to
     * the login calls; both paths then set the user id, the name and the ThinkingData login.
     * Nothing beyond the base event is sent when the user is not logged in.
     */
    public static void reportLoginStatus(String type, String status, boolean isNewAccount) {
        Bundle params = new Bundle();
        params.putString("action", "result");
        params.putString("type", type);
        params.putString("status", status);
        params.putString("new_create", isNewAccount ? "yes" : "no");
        sendEvent("sdk_login", params);
        if (OMGameConfig.getInstance().isLogin()) {
            String userid = OMGameConfig.getInstance().getUser().getUser_id();
            // A null or empty user id skips every tracker call below, even though the login event
            // was already sent.
            if (!TextUtils.isEmpty(userid)) {
                ShareHandler shareHandler = AnalyticsState.getInstance().shareHandler;
                if (shareHandler != null) {
                    shareHandler.setConfig(userid, "");
                }
                if (isNewAccount) {
                    EventLogger eventLogger = AnalyticsState.getInstance().eventLogger;
                    if (eventLogger != null) {
                        eventLogger.setEnabled(type, true);
                    }
                    EventTracker eventTracker = AnalyticsState.getInstance().eventTracker;
                    if (eventTracker != null) {
                        eventTracker.logSignUp(type, true);
                    }
                    TrackingIoService trackingIoService = AnalyticsState.getInstance().trackingIoService;
                    if (trackingIoService != null) {
                        trackingIoService.onRegister(userid);
                    }
                } else {
                    EventLogger eventLogger = AnalyticsState.getInstance().eventLogger;
                    if (eventLogger != null) {
                        eventLogger.logFlag(type, true);
                    }
                    EventTracker eventTracker = AnalyticsState.getInstance().eventTracker;
                    if (eventTracker != null) {
                        eventTracker.logLogin(type, true);
                    }
                    TrackingIoService trackingIoService = AnalyticsState.getInstance().trackingIoService;
                    if (trackingIoService != null) {
                        trackingIoService.onLogin(userid);
                    }
                }
                // These run for both new and returning users, after the branch-specific calls.
                EventTracker eventTracker = AnalyticsState.getInstance().eventTracker;
                if (eventTracker != null) {
                    eventTracker.setUserId(userid);
                }
                EventLogger eventLogger = AnalyticsState.getInstance().eventLogger;
                if (eventLogger != null) {
                    eventLogger.logName(userid);
                }
                ThinkingDataService thinkDataService = AnalyticsState.getInstance().thinkingDataService;
                if (thinkDataService != null) {
                    thinkDataService.login(userid);
                }
            }
        }
    }

    /**
     * Common exit for every event in this class. The caller's Bundle is changed in place: it gains
     * the four game user fields when a game user is set, and is otherwise sent as given.
     */
    public static final void sendEvent(String event, Bundle params) {
        if (OMGameConfig.getInstance().getGameUser() != null) {
            params.putString("game_user_id", OMGameConfig.getInstance().getGameUser().getPlayerId());
            params.putString("game_account_id", OMGameConfig.getInstance().getGameUser().getAccountId());
            params.putString("game_server_id", OMGameConfig.getInstance().getGameUser().getServerId());
            params.putString("user_vip_lv", OMGameConfig.getInstance().getGameUser().getPlayerVip());
        }
        AnalyticsState.getInstance().logEvent(event, params);
    }

    /**
     * Always sends the "open" action. On first launch it also sends the channel name and id as a
     * separate "sdk_set_ta_user" event.
     */
    public static void reportAppOpen() {
        Bundle params = new Bundle();
        params.putString("action", "open");
        sendEvent("sdk_login", params);
        if (OMGameConfig.getInstance().isFirstLaunch()) {
            Bundle channelParams = new Bundle();
            channelParams.putString("ace_channel", ChannelUtils.getChannelName());
            channelParams.putString("ace_channel_id", ChannelUtils.getChannelId());
            sendEvent("sdk_set_ta_user", channelParams);
        }
    }

    /**
     * Posts a signed request for the user config only while logged in, and otherwise does nothing.
     * The response wrapper app.api.UserConfigCallback shares its simple name with the imported
     * flow callback, so it is written with its full name.
     */
    public static void requestUserConfig() {
        if (OMGameConfig.getInstance().isLogin()) {
            SdkApiClient apiClient = SdkApiClient.getInstance();
            UserConfigCallback callback = new UserConfigCallback();
            apiClient.postSigned("/sdk/auth/config/user", apiClient.params.withParams(null), apiClient.params.headers(), new app.api.UserConfigCallback(callback));
        }
    }

    /**
     * The extend argument is stored under the key "extent", as in the other recharge reports.
     */
    public static void reportRealChargeResult(String extend, String productId, String orderId, String result, String payId, String amount, String billingCurrency) {
        Bundle params = new Bundle();
        params.putString("action", "real_charge_result");
        params.putString("extent", extend);
        params.putString("product_id", productId);
        params.putString("order_id", orderId);
        params.putString("status", result);
        params.putString("pay_id", payId);
        params.putString("recharge_value", amount);
        params.putString("recharge_unit", billingCurrency);
        sendEvent("sdk_recharge", params);
    }

    /**
     * Carries no order id, status or pay id, unlike the later recharge reports.
     */
    public static void reportOrderStart(String extend, String productId, String amount, String billingCurrency) {
        Bundle params = new Bundle();
        params.putString("action", "submit_order_start");
        params.putString("product_id", productId);
        params.putString("extent", extend);
        params.putString("recharge_value", amount);
        params.putString("recharge_unit", billingCurrency);
        sendEvent("sdk_recharge", params);
    }

    /**
     * Same fields as reportRealChargeResult; only the action value differs.
     */
    public static void reportVerifyChargeResult(String extend, String productId, String orderId, String result, String payId, String amount, String billingCurrency) {
        Bundle params = new Bundle();
        params.putString("action", "verify_charge_result");
        params.putString("extent", extend);
        params.putString("product_id", productId);
        params.putString("order_id", orderId);
        params.putString("status", result);
        params.putString("pay_id", payId);
        params.putString("recharge_value", amount);
        params.putString("recharge_unit", billingCurrency);
        sendEvent("sdk_recharge", params);
    }

    /**
     * Besides the event, an order goes to the TrackingIo service only when result is exactly
     * "success". result must be non-null, since equals is called on it.
     */
    public static void reportRechargeResult(String extend, String productId, String orderId, String result, String amount, String billingCurrency) {
        Bundle params = new Bundle();
        params.putString("action", "submit_order_result");
        params.putString("extent", extend);
        params.putString("product_id", productId);
        params.putString("order_id", orderId);
        params.putString("status", result);
        params.putString("recharge_value", amount);
        params.putString("recharge_unit", billingCurrency);
        sendEvent("sdk_recharge", params);
        if (result.equals("success")) {
            TrackingIoService trackingIoService = AnalyticsState.getInstance().trackingIoService;
            if (trackingIoService != null) {
                trackingIoService.onOrder(orderId, billingCurrency, amount);
            }
        }
    }

    /**
     * Sends no analytics event of its own. When the current user id is non-empty, it notifies the
     * share handler and the three trackers. The event tracker and logger receive the currency
     * "CNY", while the share handler and TrackingIo get billingCurrency.
     */
    public static void reportPaymentSuccess(String extend, String productId, String paytype, String orderId, String amount, String billingCurrency, String payId) {
        String userid = OMGameConfig.getInstance().getUser().getUser_id();
        if (!TextUtils.isEmpty(userid)) {
            ShareHandler shareHandler = AnalyticsState.getInstance().shareHandler;
            if (shareHandler != null) {
                shareHandler.share(userid, amount, billingCurrency, orderId);
            }
            EventTracker eventTracker = AnalyticsState.getInstance().eventTracker;
            if (eventTracker != null) {
                eventTracker.logPurchase(extend, productId, paytype, "CNY", true, orderId);
            }
            EventLogger eventLogger = AnalyticsState.getInstance().eventLogger;
            if (eventLogger != null) {
                eventLogger.logDetail(extend, productId, paytype, "CNY", true, orderId);
            }
            TrackingIoService trackingIoService = AnalyticsState.getInstance().trackingIoService;
            if (trackingIoService != null) {
                // Example: paytype "zfb" is passed as "alipay", and any other value, such as "wx",
                // becomes "weixinpay".
                trackingIoService.onPayment(billingCurrency, paytype.equals("zfb") ? "alipay" : "weixinpay", payId, orderId);
            }
        }
    }

    /**
     * Builds an "ads" event with event under "action" and adformat under "status"; the other
     * fields are added only when present.
     */
    public static void reportAdEvent(String event, String adformat, String adUnit, String placement, String provider, int errorCode, String creativeid) {
        Logger.d("添加广告埋点");
        Bundle params = new Bundle();
        params.putString("action", event);
        params.putString("status", adformat);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out.
        if (!TextUtils.isEmpty(provider)) {
            params.putString("type", provider);
        }
        if (!TextUtils.isEmpty(placement)) {
            params.putString("id", placement);
        }
        if (!TextUtils.isEmpty(adUnit)) {
            params.putString("unit_ads_id", adUnit);
        }
        // -1 means no error code, so the key is left out. 0 or any other value is sent, for
        // example 3 as "3".
        if (errorCode != -1) {
            params.putString("error_code", String.valueOf(errorCode));
        }
        if (!TextUtils.isEmpty(creativeid)) {
            params.putString("content", creativeid);
        }
        sendEvent("ads", params);
    }

    /**
     * Returns false when no Zendesk service is registered; otherwise asks whether the device's
     * unique id is registered with it.
     */
    public static boolean isZendeskAvailable() {
        if (ServiceRegistry.getInstance().getZendeskService() != null) {
            return ServiceRegistry.getInstance().getZendeskService().isUserRegistered(OMGameConfig.getInstance().getUniqueID());
        }
        return false;
    }

    /**
     * Links the account user id to the device unique id in Zendesk. user must be non-null whenever
     * the service is present.
     */
    public static void registerZendeskUser(OMUserBean user) {
        Logger.d("注册用户id到zendesk");
        if (ServiceRegistry.getInstance().getZendeskService() != null) {
            Logger.d("注册用户id到zendesk：" + user.getUser_id());
            ServiceRegistry.getInstance().getZendeskService().registerUser(user.getUser_id(), OMGameConfig.getInstance().getUniqueID());
        }
    }

    /**
     * Grades the device from a JSON table under "android" holding "gpu", "cpu" and "mem" maps of
     * name to integer grade. GPU and hardware names are matched case-insensitively against the
     * keys, while memory uses the formatted total size as an exact key. The result is the lower of
     * the GPU and CPU grades when both match, else whichever matched, else the memory grade. It
     * returns 0 when "android" is absent or anything throws.
     */
    public static int computeDeviceLevel(Context context, String configjson, String gpu) {
        int level = 0;
        try {
            // The formatted size string must match a "mem" key exactly; its format comes from
            // FormatUtils.formatFileSize with 0 as the second argument.
            String memorysize = FormatUtils.formatFileSize(DeviceUtils.getTotalMemory(), 0);
            // Lowercasing does not change matching, since equalsIgnoreCase is used below.
            String cpu = DeviceUtils.getHardware().toLowerCase();
            Iterator<String> keystr = null;
            String key = null;
            int value = 0;
            Logger.d("memory:" + memorysize);
            Logger.d("cpu：" + cpu);
            Logger.d("gpu：" + gpu);
            // Invalid JSON throws here, and the catch returns 0.
            JSONObject jsonObject = new JSONObject(configjson);
            if (jsonObject.has("android")) {
                JSONObject androidConfig = jsonObject.getJSONObject("android");
                // -1 marks a grade that was not found.
                int gpugrade = -1;
                if (androidConfig.has("gpu")) {
                    JSONObject gpuGrades = androidConfig.getJSONObject("gpu");
                    keystr = gpuGrades.keys();
                    while (true) {
                        if (!keystr.hasNext()) {
                            break;
                        }
                        key = keystr.next();
                        // The grade is read before the name check, so a non-integer value on any
                        // key visited first throws and yields 0.
                        value = gpuGrades.getInt(key);
                        if (gpu.equalsIgnoreCase(key)) {
                            gpugrade = value;
                            break;
                        }
                    }
                }
                int cpugrade = -1;
                if (androidConfig.has("cpu")) {
                    JSONObject cpuGrades = androidConfig.getJSONObject("cpu");
                    keystr = cpuGrades.keys();
                    while (true) {
                        if (!keystr.hasNext()) {
                            break;
                        }
                        key = keystr.next();
                        value = cpuGrades.getInt(key);
                        if (cpu.equalsIgnoreCase(key)) {
                            cpugrade = value;
                            break;
                        }
                    }
                }
                // Unlike GPU and CPU, memory always yields a grade when a "mem" map exists,
                // through the "Max" fallback.
                int memgrade = -1;
                if (androidConfig.has("mem")) {
                    JSONObject memGrades = androidConfig.getJSONObject("mem");
                    if (memGrades.has(memorysize)) {
                        memgrade = memGrades.getInt(memorysize);
                    }
                    // Unknown memory sizes fall back to the "Max" grade.
                    if (memgrade == -1) {
                        // A missing "Max" key throws here, making the whole result 0. A stored
                        // grade of -1 also falls through to "Max".
                        memgrade = memGrades.getInt("Max");
                    }
                }
                Logger.d("当前GPU级别：" + gpugrade);
                Logger.d("当前CPU级别：" + cpugrade);
                Logger.d("当前内存级别：" + memgrade);
                // Example: GPU grade 3 and CPU grade 2 give 2, and an unmatched GPU with CPU 2
                // also gives 2. If both are unmatched, the result is the memory grade, which stays
                // -1 when there is no "mem" map.
                if (gpugrade != -1) {
                    if (cpugrade != -1) {
                        return Math.min(gpugrade, cpugrade);
                    }
                    return gpugrade;
                } else if (cpugrade != -1) {
                    return cpugrade;
                } else {
                    return memgrade;
                }
            }
            return level;
        } catch (Exception e) {
            e.printStackTrace();
            return level;
        }
    }

    /**
     * A null input gives null. is_yk of 1 maps to 0 in the last argument and every other value to
     * 1, so 0 gives 1.
     */
    public static OMUser toOMUser(OMUserBean user) {
        if (user == null) {
            return null;
        }
        return new OMUser(user.getUser_id(), user.getNick_name(), user.getUser_token(), user.getIs_yk() == 1 ? 0 : 1);
    }

    /**
     * Copies seven order fields onto a new OMOrderBean; a null input returns null.
     */
    public static OMOrderBean toOrderBean(OMOrderInfo extra) {
        if (extra == null) {
            return null;
        }
        OMOrderBean orderBean = new OMOrderBean();
        orderBean.setServerId(extra.getServerId());
        orderBean.setExtend(extra.getExtend());
        orderBean.setPayAmount(extra.getPayAmount());
        orderBean.setPayCurrency(extra.getPayCurrency());
        orderBean.setPlayerId(extra.getPlayerId());
        orderBean.setPurchaseId(extra.getPurchaseId());
        orderBean.setPurchaseName(extra.getPurchaseName());
        return orderBean;
    }

    /**
     * All dialog helpers make the same four builder calls before asCustom(dialog) and show().
     */
    public static void showConfirmDialog(Context context, String title, String content, String confirmText, OMConfirmDialog.ConfirmListener listener) {
        // The one-button variant: its constructor overload takes a single confirm listener and no
        // cancel text.
        OMConfirmDialog dialog = new OMConfirmDialog(context, title, content, confirmText, listener);
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.dismissOnBackPressed(Boolean.FALSE);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.enableDrag(false);
        builder.isDestroyOnDismiss(false);
        builder.asCustom(dialog);
        dialog.show();
    }

    public static void showTwoButtonDialog(Context context, String title, String content, String confirmText, String cancelText, OMConfirmDialog.ConfirmListener confirmListener, OMConfirmDialog.CancelListener cancelListener) {
        // Same builder calls as showConfirmDialog; only the OMConfirmDialog constructor overload
        // changes, here adding cancel text and a cancel listener.
        OMConfirmDialog dialog = new OMConfirmDialog(context, title, content, confirmText, cancelText, confirmListener, cancelListener);
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.dismissOnBackPressed(Boolean.FALSE);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.enableDrag(false);
        builder.isDestroyOnDismiss(false);
        builder.asCustom(dialog);
        dialog.show();
    }

    /**
     * The title parameter is not used: the dialog is always built with a null title, including
     * when called through showCustomerDialog.
     */
    public static void showThreeFlagDialog(Context context, String ignoredTitle, String content, String confirmText, String cancelText, OMConfirmDialog.ConfirmListener confirmListener, OMConfirmDialog.CancelListener cancelListener, boolean enableOneButton, boolean dismissible, boolean showCancelButton) {
        OMConfirmDialog dialog = new OMConfirmDialog(context, null, content, confirmText, cancelText, confirmListener, cancelListener, enableOneButton, dismissible, showCancelButton);
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.dismissOnBackPressed(Boolean.FALSE);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.enableDrag(false);
        builder.isDestroyOnDismiss(false);
        builder.asCustom(dialog);
        dialog.show();
    }

    /**
     * dismissible is passed only to the dialog's constructor, not to the builder.
     */
    public static void showTwoButtonDialogWithCheck(Context context, String title, String content, String confirmText, String cancelText, OMConfirmDialog.ConfirmListener confirmListener, OMConfirmDialog.CancelListener cancelListener, boolean dismissible) {
        OMConfirmDialog dialog = new OMConfirmDialog(context, title, content, confirmText, cancelText, confirmListener, cancelListener, dismissible);
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.dismissOnBackPressed(Boolean.FALSE);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.enableDrag(false);
        builder.isDestroyOnDismiss(false);
        builder.asCustom(dialog);
        dialog.show();
    }

    /**
     * enableCancel is passed to the dialog's constructor along with the single confirm listener.
     */
    public static void showConfirmDialogWithCheck(Context context, String title, String content, String confirmText, OMConfirmDialog.ConfirmListener listener, boolean enableCancel) {
        OMConfirmDialog dialog = new OMConfirmDialog(context, title, content, confirmText, listener, enableCancel);
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.dismissOnBackPressed(Boolean.FALSE);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.enableDrag(false);
        builder.isDestroyOnDismiss(false);
        builder.asCustom(dialog);
        dialog.show();
    }

    /**
     * The members above under the names the login screens call.
     */
    public static void requestAuthConfig() {
        // Sends nothing unless logged in, since requestUserConfig checks that.
        requestUserConfig();
    }

    public static OMUser buildLoginResult(OMUserBean user) {
        return toOMUser(user);
    }

    public static void reportLoginUser(OMUserBean user) {
        // Only registers the user with Zendesk; no analytics event is sent.
        registerZendeskUser(user);
    }

    public static void reportLoginSuccess(String type, String status, boolean isNewAccount) {
        reportLoginStatus(type, status, isNewAccount);
    }

    public static void showChoiceDialog(Context context, String title, String content, String confirmText, String cancelText, OMConfirmDialog.ConfirmListener confirmListener, OMConfirmDialog.CancelListener cancelListener) {
        showTwoButtonDialog(context, title, content, confirmText, cancelText, confirmListener, cancelListener);
    }

    public static void showCustomerDialog(Context context, String title, String content, String confirmText, String cancelText, OMConfirmDialog.ConfirmListener confirmListener, OMConfirmDialog.CancelListener cancelListener, boolean enableOneButton, boolean dismissible, boolean showCancelButton) {
        // The title is dropped further down, because showThreeFlagDialog builds the dialog with a
        // null title.
        showThreeFlagDialog(context, title, content, confirmText, cancelText, confirmListener, cancelListener, enableOneButton, dismissible, showCancelButton);
    }

    public static void showNoticeDialog(Context context, String title, String content, String confirmText, OMConfirmDialog.ConfirmListener listener, boolean enableCancel) {
        showConfirmDialogWithCheck(context, title, content, confirmText, listener, enableCancel);
    }

    /**
     * True when the game's Zendesk plugin reports a reply the player has not read.
     */
    public static boolean hasFeedbackReply() {
        PluginBridge zendesk = ServiceRegistry.getInstance().getZendeskService();
        // Returns false when no Zendesk service is registered, short-circuiting before the unique
        // id is read.
        return zendesk != null && zendesk.hasNewReply(OMGameConfig.getInstance().getUniqueID());
    }
}
