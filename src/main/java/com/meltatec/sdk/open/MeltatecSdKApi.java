/*
 * Static entry points that a game calls to drive the SDK: initialization, login, logout, account
 * switching, payment, rewarded ads, translation, analytics and player-info reporting. Methods that
 * open a screen or show a dialog post their work to the main executor of ThreadPools. They then
 * fetch the activity stored by setGameActivity through MeltatecGameSdk.getMainActivity, and either
 * start an SDK activity with a fade transition or log and stop when that activity is null. Login
 * state, the account user and the game user live in the OMGameConfig singleton, which startLogout
 * clears and uploadUserInfo fills. Results and failures are reported through OMSdkCallbackManager,
 * where the register methods near the end store the game's callbacks.
 */
package com.meltatec.sdk.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMPackageInfo;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.MGameUserInfoBean;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.open.bean.MRewardRequestBean;
import com.meltatec.sdk.open.bean.MRewardResultBean;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.OMOrderInfo;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.open.callback.MAdCallback;
import com.meltatec.sdk.open.callback.MFunTapLoginCallback;
import com.meltatec.sdk.open.callback.MToutiaoLoginCallback;
import com.meltatec.sdk.open.callback.MTranslateCallback;
import com.meltatec.sdk.open.callback.OMBindAccountCallback;
import com.meltatec.sdk.open.callback.OMChangeAccountCallback;
import com.meltatec.sdk.open.callback.OMExitGameCallback;
import com.meltatec.sdk.open.callback.OMLoginCallback;
import com.meltatec.sdk.open.callback.OMLogoutCallback;
import com.meltatec.sdk.open.callback.OMPayCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.open.callback.OMToutiaoPayCallback;
import com.meltatec.sdk.ui.dialog.OMConfirmDialog;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;
import com.meltatec.sdk.ui.login.OMLoginActivity;
import com.meltatec.sdk.ui.login.OMTouTiaoLoginActivity;
import com.meltatec.sdk.ui.pay.OMChooseWebActivity;
import com.meltatec.sdk.ui.pay.OMChoseActivity;
import com.meltatec.sdk.ui.pay.OMToutiaoCreateOrderActivity;
import com.meltatec.sdk.ui.pay.OMToutiaoPayAcvity;
import com.meltatec.sdk.ui.person.OMPersonActivity;

import app.api.SdkApiClient;
import app.api.LoginResponseHandler;
import app.api.TranslateCallback;
import app.sdk.flow.FunTapLoginCallback;
import app.sdk.flow.LoginRequestTag;
import app.sdk.flow.RewardRequestHolder;
import app.sdk.flow.ToutiaoCreateOrderCallback;
import app.sdk.flow.ToutiaoLoginCallback;
import app.sdk.flow.ToutiaoPayVerifyCallback;
import app.sdk.flow.TranslateCallbackAdapter;
import app.sdk.flow.TranslateResponseCallback;
import app.sdk.flow.WebNavigator;
import app.tracking.AnalyticsState;
import app.tracking.SdkEventReporter;
import app.services.ServiceRegistry;
import f.j.c.callback.ModuleHost;
import f.j.c.storage.StorageHandler;
import f.j.core.ironsource.IronSourceService;
import core.log.Logger;
import f.j.core.thinkingdata.ThinkingDataService;
import app.hybrid.core.thread.ThreadPools;
import app.sdk.plugin.PluginLoader;
import app.device.AppContext;
import app.device.AppUtils;
import app.device.ChannelUtils;
import app.device.DeviceUtils;
import app.device.ResourceUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App对外提供使用的api
 */
public class MeltatecSdKApi {

    /**
     * game init the sdk
     */
    public static void initSdk(Application application) {
        // Delegates with the option object built by a default OMSdkOption.Builder, so both
        // overloads go through the same main-process check.
        initSdk(application, new OMSdkOption.Builder().build());

    }

    /**
     * game init the sdk
     * application会在每个进程中都初始化，因此需要判断main process，只在主进程上初始化
     *
     * @param application the application of game
     */
    public static void initSdk(Application application, OMSdkOption sdkOption) {
        // AppContext.init runs in every process, before the process check, while sdkInit runs only
        // in the main process; getPackageInfo and translateText later read AppContext.get.
        AppContext.init(application);

        if (AppUtils.isMainProcess()) {
            Logger.info("主进程调用初始化");
            MeltatecGameSdk.getInstance().sdkInit(application, sdkOption);
        } else {
            Logger.info("非主进程调用初始化");
        }
    }

    /**
     * get Mac address
     */
    public static String getMacAddress() {
        return DeviceUtils.getMacAddress();
    }


    /**
     * Summary:获取游戏uniqueID
     */
    public static String getUniqueID() {
        return OMGameConfig.getInstance().getUniqueID();
    }


    /**
     * Summary:获取当前APP的包信息
     */
    public static OMPackageInfo getPackageInfo() {
        // Builds a fresh OMPackageInfo on each call from the package name, the configured app id
        // and the channel name and id, so nothing is cached here and a changed app id in
        // OMGameConfig shows up on the next call.
        OMPackageInfo info = new OMPackageInfo();
        info.setAppPackageName(AppContext.get().getPackageName());
        info.setAppId(OMGameConfig.getInstance().getAppId());
        info.setAppChannelName(ChannelUtils.getChannelName());
        info.setAppChannelId(ChannelUtils.getChannelId());
        return info;
    }

    /**
     * Summary:获取AppId
     */
    public static String getAppId() {
        return OMGameConfig.getInstance().getAppId();
    }


    /**
     * Summary:返回当前APP登录用户信息，未登录时返回null
     */
    public static OMUser getCurrentUser() {
        // Gates on isLogin rather than on whether a user object is stored, so callers get null
        // whenever the login flag is false, even if OMGameConfig still holds a user.
        if (isLogin())
            return OMGameConfig.getInstance().getOmUser();
        else
            return null;
    }

    /**
     * 支持API形式开放登录UI
     */
    public static void startLogin() {
        // The check for the main activity happens when the task runs on the main executor, not
        // when startLogin is called; with no activity the request is only logged and dropped, and
        // no callback reaches the game.
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Activity activity = MeltatecGameSdk.getInstance().getMainActivity();
                if (activity == null) {
                    Logger.warn("当前主Activity为空,无法登录");
                } else {
                    Logger.warn("当前未登录，开始登录");
                    // Unlike startLogin(MLoginUIType), this path leaves the stored login UI type
                    // unchanged and opens login through WebNavigator rather than starting
                    // OMLoginActivity directly.
                    WebNavigator.openLogin(activity, false, false);
                }
            }
        });
    }

    /**
     * 外部调用登录页面
     *
     * @param loginUIType 登录界面类型
     */
    public static void startLogin(MLoginUIType loginUIType) {
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Activity activity = MeltatecGameSdk.getInstance().getMainActivity();
                if (activity == null) {
                    Logger.warn("当前主Activity为空,无法登录");
                } else {
                    Logger.warn("当前未登录，开始登录");
                    // OMLoginActivity is the default target; the intent is rebuilt below only for
                    // the DEVICEIDAUTO type.
                    Intent intent = new Intent(activity, OMLoginActivity.class);
                    //设备自动登录方式使用单独的页面
                    OMGameConfig.getInstance().setLoginUIType(loginUIType);
                    // The type is written to OMGameConfig before it is read back, and it stays
                    // stored after this call. For example, DEVICEIDAUTO swaps the target to
                    // OMAutoDeviceLoginActivity, while any other type keeps OMLoginActivity with
                    // the same extras.
                    if (OMGameConfig.getInstance().getLoginUIType() == MLoginUIType.DEVICEIDAUTO) {
                        intent = new Intent(activity, OMAutoDeviceLoginActivity.class);
                    }
                    intent.putExtra("IS_CHANGE_ACCOUNT", false);
                    intent.putExtra("IS_HIDE_CLOSE", false);
                    activity.startActivity(intent);
                    // overridePendingTransition is called right after startActivity so the fade
                    // animations apply to this transition; the other launchers that start an
                    // activity directly repeat the same pair.
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
    }

    /**
     * 外部调用登出
     */
    public static void startLogout() {
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Login flag, account user and game user are cleared before logoutSuccess is
                // fired, so a logout callback that queries isLogin or getCurrentUser already sees
                // the logged-out state.
                OMGameConfig.getInstance().setLogin(false);
                OMGameConfig.getInstance().setUser(null);
                OMGameConfig.getInstance().setGameUser(null);
                //调用登出
                OMSdkCallbackManager.getInstance().logoutSuccess();
                //thinkingData 退出登录时flush
                ThinkingDataService service = AnalyticsState.getInstance().thinkingDataService;
                // The analytics service from AnalyticsState may be absent, hence the null check;
                // flush pushes out events the service still holds before the session ends.
                if (service != null) {
                    service.flush();
                }
            }
        });
    }

    /**
     * 外部调用切换账号
     */
    public static void startChangeAccount() {
        // Posted to the main executor like the other launchers, since it shows a dialog and opens
        // screens.
        ThreadPools.getInstance().getMainExecutor().execute(MeltatecSdKApi::changeAccount);
    }

    /**
     * Reads the stored account before the activity check. Guest accounts (isYk) are asked to bind
     * first and are not sent to the login screen from here. Any other user, or no stored user at
     * all, goes straight to the login screen in switch mode.
     */
    private static void changeAccount() {
        OMUserBean user = OMGameConfig.getInstance().getUser();
        Activity activity = MeltatecGameSdk.getInstance().getMainActivity();
        if (activity == null) {
            Logger.warn("当前主Activity为空,无法切换账号");
            return;
        }
        //游客账号先提示绑定
        if (user != null && user.isYk()) {
            Logger.info("当前用户类型为游客");
            //提示绑定，确认后打开绑定页面
            SdkEventReporter.showTwoButtonDialog(activity,
                    ResourceUtils.getString(R.string.m_confirm_title),
                    ResourceUtils.getString(R.string.m_pay_unbind_tip),
                    ResourceUtils.getString(R.string.m_pay_unbind_tip_ok),
                    ResourceUtils.getString(R.string.m_pay_unbind_tip_cancel),
                    new OMConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Logger.info("提示绑定信息，点击立即绑定，打开绑定页面");
                            // Confirming opens the bind page only; the account switch itself does
                            // not continue from this dialog.
                            WebNavigator.openBindAccount(activity);
                        }
                    }, new OMConfirmDialog.CancelListener() {
                        // Cancelling just closes the dialog: no callback reaches the game and the
                        // current guest session stays in place.
                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            Logger.warn("开始切换账号");
            // Differs from the call in startLogin() only in passing true as the first flag to
            // WebNavigator.openLogin.
            WebNavigator.openLogin(activity, true, false);
        }
    }

    /**
     * 是否支持切换账号
     */
    public static boolean isSupportChangeAccount() {
        // Returns a fixed true; changeAccount itself handles both guest and non-guest users.
        return true;
    }

    /**
     * 是否支持个人中心
     */
    public static boolean isSupportPersonCenter() {
        return true;
    }

    /**
     * 主动调用个人中心
     */
    public static void startPersonCenter() {
        Logger.info("打开个人中心");
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();
                if (mainActivity == null) {
                    return;
                }
                // No login check is made here; the person page opens whenever a main activity
                // exists, and a missing activity returns without logging or any callback.
                Intent intent = new Intent(mainActivity, OMPersonActivity.class);
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * 打开问卷调查页面, 传入指定的参数
     *
     * @param url 链接地址
     * @param title 传入标题
     */
    public static void startBrowser(@NonNull String url, @Nullable String title, @NonNull boolean useActionBar) {
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("打开调查问卷页面");
                Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();
                if (mainActivity == null) {
                    Logger.info("当前主Activity is null,无法打开页面");
                } else {
                    // url, title and useActionBar are captured by the posted task and passed
                    // unchanged to WebNavigator.openBrowser when it runs; the signature allows a
                    // null title.
                    WebNavigator.openBrowser(mainActivity, url, title, useActionBar);
                }
            }
        });
    }

    /**
     * 开始提交反馈
     */
    public static void startFeedback() {
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("打开个人中心");
                Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();
                if (mainActivity == null) {
                    return;
                }
                // A missing main activity returns silently, so the game gets no signal that the
                // feedback page did not open.
                WebNavigator.openFeedback(mainActivity);
            }
        });
    }


    /**
     * 检测是否有反馈回复，告知游戏是否需要打开反馈窗口.
     */
    public static boolean checkFeedbackRedDot() {
        // Synchronous query answered by SdkEventReporter.hasFeedbackReply on the caller's thread;
        // the game can use the result to decide whether to call startFeedback.
        return SdkEventReporter.hasFeedbackReply();
    }

    /**
     * 开始调起支付选择页面
     *
     * @param orderInfo 订单信息
     */
    public static void startPay(OMOrderInfo orderInfo) {
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("打开支付选择页面,开始支付");
                Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();
                if (mainActivity == null) {
                    Logger.info("当前主Activity is null,无法开始支付");
                } else {
                    // The public OMOrderInfo is converted to the internal OMOrderBean before the
                    // branch, so both payment screens receive the same "order" extra.
                    OMOrderBean bean = SdkEventReporter.toOrderBean(orderInfo);
                    // The isUserH5Pay flag in OMGameConfig selects the web payment chooser;
                    // otherwise the native chooser opens. With no main activity nothing is
                    // launched and no pay callback fires, unlike startTouTiaoPay.
                    if (OMGameConfig.getInstance().isUserH5Pay()) {
                        Logger.info("发起Web选择支付");
                        Intent intent = new Intent(mainActivity, OMChooseWebActivity.class);
                        intent.putExtra("order", bean);
                        mainActivity.startActivity(intent);
                        mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        Logger.info("发起选择支付");
                        Intent intent = new Intent(mainActivity, OMChoseActivity.class);
                        intent.putExtra("order", bean);
                        mainActivity.startActivity(intent);
                        mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            }
        });
    }

    /**
     * 发起头条支付api
     *
     * @param orderInfo 订单信息
     */
    public static void startTouTiaoPay(OMOrderInfo orderInfo) {
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("头条开始下单");
                Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();
                if (mainActivity == null) {
                    Logger.info("当前主Activity is null,无法开始支付");
                    // A missing activity is reported back through payToutiaoFail with code 400, so
                    // the game's registered OMToutiaoPayCallback learns of the failure instead of
                    // waiting.
                    OMSdkCallbackManager.getInstance().payToutiaoFail(400, "未知错误");
                } else {
                    OMOrderBean bean = SdkEventReporter.toOrderBean(orderInfo);
                    Logger.info("发起头条支付下单");
                    Intent intent = new Intent(mainActivity, OMToutiaoCreateOrderActivity.class);
                    intent.putExtra("order", bean);
                    // The payType "tou_tiao" goes to OMToutiaoCreateOrderActivity with the order;
                    // the API-only startTouTiaoGsdkPay sends "tou_tiao_v3" instead and opens no
                    // screen.
                    intent.putExtra("payType", "tou_tiao");
                    mainActivity.startActivity(intent);
                    mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
    }

    /**
     * 是否存在广告, 用于显示广告按钮
     */
    public static boolean isRewardedVideoAvailable() {
        // Returns false before login or when no ad module is registered with ServiceRegistry; only
        // a logged-in user with a registered module gets the module's isReady answer.
        if (OMGameConfig.getInstance().isLogin()) {
            ModuleHost moduleHost = ServiceRegistry.getInstance().getApplovinService();
            if (moduleHost != null) {
                return moduleHost.isReady();
            }
        }
        return false;
    }

    /**
     * 显示激励视频广告
     */
    public static void showRewardVideo(MRewardRequestBean rewardBean) {
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //当前为登录后才可看到广告
                if (!OMGameConfig.getInstance().isLogin()) {
                    // Mirrors the login gate of isRewardedVideoAvailable, reporting the request
                    // back with MRewardResultBean.error() so the game's ad callback always gets an
                    // outcome on this path.
                    OMSdkCallbackManager.getInstance().ononRewardedVideoFail(rewardBean, MRewardResultBean.error());
                    return;
                }
                ModuleHost moduleHost = ServiceRegistry.getInstance().getApplovinService();
                if (moduleHost != null) {
                    Logger.info("添加广告埋点");
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "display_ads");
                    bundle.putString("status", "start");
                    // The start event is sent before the readiness check, so every attempt with a
                    // registered module is counted, including those that then fail as unavailable.
                    SdkEventReporter.sendEvent("ads", bundle);
                    boolean isAvailable = moduleHost.isReady();
                    if (isAvailable) {
                        //打开广告
                        RewardRequestHolder holder = new RewardRequestHolder(rewardBean);
                        // The holder carries the request bean to the module; nothing further is
                        // reported from this method on the ready path.
                        moduleHost.register(holder);
                    } else {
                        Logger.info("激励视频广告尚未准备好");
                        SdkEventReporter.reportAdEvent("display_ads", "error",
                                null, null, null, 0, "reward ad unavailable");
                        // A module that is not ready yields two reports: an error ad event through
                        // SdkEventReporter and the unAvailable result to the game's callback.
                        OMSdkCallbackManager.getInstance().ononRewardedVideoFail(rewardBean, MRewardResultBean.unAvailable());
                    }
                } else {
                    // A missing ad module is reported with an explanatory message rather than the
                    // plain error used when the user is not logged in.
                    OMSdkCallbackManager.getInstance().ononRewardedVideoFail(rewardBean, MRewardResultBean.error("Applovin 服务未注册，请完成集成Admob 插件"));
                }
            }
        });
    }


    /**
     * 头条支付订单校验校验api
     */
    public static void startTouTiaoPayVerify(MToutiaoOrderBean toutiaoOrderBean) {
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("头条订单验证");
                Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();
                if (mainActivity == null) {
                    Logger.info("当前主Activity is null,无法开始支付");
                    // Same 400 failure report as startTouTiaoPay when no main activity exists.
                    OMSdkCallbackManager.getInstance().payToutiaoFail(400, "未知错误");
                } else {
                    MToutiaoOrderBean bean = toutiaoOrderBean;
                    Logger.info("发起头条支付验证");
                    Intent intent = new Intent(mainActivity, OMToutiaoPayAcvity.class);
                    // The caller's bean is passed as is under "toutiaoOrder"; unlike the
                    // order-based launchers, no conversion to OMOrderBean happens.
                    intent.putExtra("toutiaoOrder", bean);
                    mainActivity.startActivity(intent);
                    mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
    }

    /**
     * 头条gsdk 登录接口
     *
     * @param token 令牌
     */
    public static void startToutiaoLogin(String token) {
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Activity activity = MeltatecGameSdk.getInstance().getMainActivity();
                if (activity == null) {
                    Logger.warn("当前主Activity为空,无法登录");
                    // With no activity the failure goes to loginToutiaoFail with code 400, so the
                    // registered login callback still gets an answer.
                    OMSdkCallbackManager.getInstance().loginToutiaoFail(400, "未知错误");
                } else {
                    //开始登录
                    Logger.warn("当前开始头条登录");
                    String toutiaoToken = token;
                    Intent intent = new Intent(activity, OMTouTiaoLoginActivity.class);
                    intent.putExtra("toutiaoToken", toutiaoToken);
                    // The "tou_tiao" type marks this screen-based flow; startToutiaoGsdkLogin
                    // sends "tou_tiao_v3" straight to the server without any screen.
                    intent.putExtra("toutiaoType", "tou_tiao");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
    }


    /**
     * Funtap登录接口
     *
     * @param openId 第三方账号id
     */
    public static void startFuntapLogin(String openId) {
        // Sent directly on the calling thread. The result arrives through FunTapLoginCallback,
        // which LoginResponseHandler wraps.
        Logger.info("FunTap login by api");
        SdkApiClient apiClient = SdkApiClient.getInstance();
        FunTapLoginCallback loginCallback = new FunTapLoginCallback();
        // No empty check is made on openId; whatever value arrives, null included, is put into the
        // map and sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("open_id", openId);
        params.put("login_type", "fun_tap");
        // The map of open_id and login_type passes through apiClient.params.withParams, and the
        // headers come from apiClient.params.headers, before postSigned sends the request to the
        // third-party login path.
        apiClient.postSigned("/sdk/user/third_auth_login", apiClient.params.withParams(params),
                apiClient.params.headers(), new LoginResponseHandler(loginCallback));
    }

    /**
     * 头条gsdk 下单接口
     *
     * @param orderInfo 订单信息
     */
    public static void startTouTiaoGsdkPay(OMOrderInfo orderInfo) {
        // Runs on the caller's thread and needs no activity; the converted bean is reused for
        // reporting, the request and the ToutiaoCreateOrderCallback that handles the response.
        OMOrderBean orderBean = SdkEventReporter.toOrderBean(orderInfo);
        Logger.info("toutiao createOrder by api");
        // The order-start event is reported before the request is sent, so an attempt is recorded
        // even when openPay later fails.
        SdkEventReporter.reportOrderStart(orderBean.getExtend(), orderBean.getPurchaseId(), orderBean.getPayAmount(), orderBean.getPayCurrency());
        // Server, player, purchase, amount, currency and extend fields all come from the converted
        // bean, with the pay type fixed to "tou_tiao_v3" as in startToutiaoGsdkLogin.
        SdkApiClient.getInstance().openPay(orderBean.getServerId(), orderBean.getPlayerId(), orderBean.getPurchaseName(), orderBean.getPurchaseId(), "tou_tiao_v3", orderBean.getPayAmount(), orderBean.getPayCurrency(), orderBean.getExtend(), new ToutiaoCreateOrderCallback(orderBean));
    }


    /**
     * 头条gsdk 订单验证接口
     */
    public static void startTouTiaoGsdkPayVerify(MToutiaoOrderBean toutiaoOrderBean) {
        Logger.info("toutiao payVerify by api");
        JsonObject paymentResult = new JsonObject();
        paymentResult.addProperty("app_id", toutiaoOrderBean.getToutiaoAppId());
        paymentResult.addProperty("pay_order_number", toutiaoOrderBean.getToutiaoOrderId());
        // The verify token is a compact JSON string holding the app id and the third-party order
        // number, e.g. {"app_id":"a1","pay_order_number":"p9"}; the SDK's own order id travels
        // separately as the first verifyPay argument.
        String verifyToken = paymentResult.toString();
        // Amount and currency are read from the nested OMOrderBean, so getOmOrderBean must return
        // a non-null bean for this call to work; the whole verify bean is kept in
        // ToutiaoPayVerifyCallback.
        SdkApiClient.getInstance().verifyPay(toutiaoOrderBean.getSdkOrderId(), verifyToken, toutiaoOrderBean.getOmOrderBean().getPayAmount(), toutiaoOrderBean.getOmOrderBean().getPayCurrency(), new ToutiaoPayVerifyCallback(toutiaoOrderBean));
    }

    /**
     * 头条gsdk 登录接口
     *
     * @param token 令牌
     */
    public static void startToutiaoGsdkLogin(String token) {
        Logger.info("toutiao login by api");
        // Sends the token straight to thirdAuthLogin on the caller's thread with no activity
        // involved; ToutiaoLoginCallback handles the response.
        SdkApiClient.getInstance().thirdAuthLogin(token, "tou_tiao_v3", new ToutiaoLoginCallback());
    }

    /**
     * 文本翻译接口
     *
     * @param text 待翻译文本
     * @param language 目标语言，为空或"local"时使用本地语言
     * @param callback 翻译结果回调
     */
    public static void translateText(String text, String language, MTranslateCallback callback) {
        // An explicit language other than "local" is stored in the static
        // SdkEventReporter.translateLanguage. A call with an empty language or "local" looks up
        // the device language again, so translateText(t, "fr", cb) followed by
        // translateText(t, "local", cb) translates the second into the device language.
        if (!TextUtils.isEmpty(language) && !language.equals("local")) {
            SdkEventReporter.translateLanguage = language;
        } else {
            // "en" is the fallback when neither the full locale string nor the bare language
            // appears in m_aws_support_language_code.
            SdkEventReporter.translateLanguage = "en";
            String deviceLanguageCode = DeviceUtils.getLocaleString();
            String[] languageCodeMapping = AppContext.get().getApplicationContext().getResources().getStringArray(R.array.m_aws_support_language_code);
            if (Arrays.asList(languageCodeMapping).contains(deviceLanguageCode)) {
                SdkEventReporter.translateLanguage = deviceLanguageCode;
                Logger.info("translate use local language: " + SdkEventReporter.translateLanguage);
            } else {
                // The full locale string is tried first and the bare language second, so a device
                // whose locale string is missing from the array but whose language is listed still
                // translates into that language.
                deviceLanguageCode = DeviceUtils.getLanguage();
                if (Arrays.asList(languageCodeMapping).contains(deviceLanguageCode)) {
                    SdkEventReporter.translateLanguage = deviceLanguageCode;
                    Logger.info("translate use local language: " + SdkEventReporter.translateLanguage);
                }
            }
        }
        // The translate options are read from the "translate_options" value of the Firebase
        // service only while they are still empty. A non-empty result is cached in
        // SdkEventReporter.translateOptions for the rest of the process.
        if (TextUtils.isEmpty(SdkEventReporter.translateOptions)) {
            StorageHandler storageHandler = ServiceRegistry.getInstance().getFirebaseService();
            if (storageHandler != null) {
                SdkEventReporter.translateOptions = storageHandler.get("translate_options");
            }
        }
        // Defaults to "server" when the service is absent or returns nothing, so the equals call
        // below never sees null options.
        if (TextUtils.isEmpty(SdkEventReporter.translateOptions)) {
            SdkEventReporter.translateOptions = "server";
        }
        PluginLoader pluginLoader = ServiceRegistry.getInstance().getTranslateService();
        // The AWS path needs both the "aws" options and a registered translate plugin. "aws"
        // without the plugin falls through to the server request.
        if (SdkEventReporter.translateOptions.equals("aws") && pluginLoader != null) {
            Logger.info("start aws translate");
            // The plugin gets the game's callback wrapped in TranslateCallbackAdapter, while the
            // server path below wraps it in TranslateResponseCallback, so the same
            // MTranslateCallback receives the result on either path.
            pluginLoader.register(text, SdkEventReporter.translateLanguage, new TranslateCallbackAdapter(callback));
        } else {
            Logger.info("start server translate");
            SdkApiClient apiClient = SdkApiClient.getInstance();
            // The target code is copied to a local once, so the params and TranslateCallback use
            // the same value even if another translateText call changes the static field
            // meanwhile.
            String targetLanguageCode = SdkEventReporter.translateLanguage;
            TranslateResponseCallback responseCallback = new TranslateResponseCallback(callback);
            HashMap<String, String> params = new HashMap<>();
            params.put("message", text);
            params.put("target_language_code", targetLanguageCode);
            String sourceLanguageCode = null;
            if (!TextUtils.isEmpty(sourceLanguageCode)) {
                params.put("source_language_code", sourceLanguageCode);
            }
            // The request carries the message and target code; TranslateCallback also keeps the
            // original text and target code alongside the response callback.
            apiClient.postSigned("/sdk/translate/action", apiClient.params.withParams(params),
                    apiClient.params.headers(),
                    new TranslateCallback(responseCallback, text, targetLanguageCode));
        }
    }


    /**
     * 当前是否已登录
     */
    public static boolean isLogin() {
        return OMGameConfig.getInstance().isLogin();
    }


    /**
     * debug 日志
     *
     * @param message 日志内容
     */
    public static void gameLog(String message) {
        Logger.debug(message);
    }


    /**
     * 权限申请结束后调用，预初始化各服务
     */
    public static void requestPermissionEnd() {
        // The permission flag is set in OMGameConfig before preInit runs; preInit gets the
        // Application held by MeltatecGameSdk and the debug flag from OMGameConfig.
        OMGameConfig.getInstance().setRequestPermissionEnd(true);
        ServiceRegistry.getInstance().preInit(MeltatecGameSdk.getInstance().getApplication(), OMGameConfig.getInstance().isDebug());
    }

    /**
     * set the game main activity
     *
     * @param activity 游戏主Activity
     */
    public static void setGameActivity(Activity activity) {
        // Stores the activity that each screen-launching method here reads through
        // getMainActivity; while that returns null those methods log and stop, or report a 400
        // failure on the tou_tiao paths.
        MeltatecGameSdk.getInstance().setMainActivity(activity);
    }


    /**
     * 注册登录回调
     */

    public static void registerLoginCallback(OMLoginCallback callback) {
        // Each register method forwards to the OMSdkCallbackManager singleton, the same object
        // that the launchers above use to report success and failure.
        OMSdkCallbackManager.getInstance().registerLoginCallback(callback);
    }


    /**
     * 注册支付回调
     */
    public static void registerPayCallback(OMPayCallback callback) {
        OMSdkCallbackManager.getInstance().registerPayCallback(callback);
    }


    /**
     * 注册登出回调
     */
    public static void registerLogoutCallback(OMLogoutCallback callback) {
        OMSdkCallbackManager.getInstance().registerLogoutCallback(callback);
    }

    /**
     * 注册退出游戏回调
     */
    public static void registerExitGameCallback(OMExitGameCallback callback) {
        OMSdkCallbackManager.getInstance().registerExitGameCallback(callback);
    }

    /**
     * 注册切换账号回调
     */
    public static void registerChangeAccountCallback(OMChangeAccountCallback callback) {
        OMSdkCallbackManager.getInstance().registerChangeAccountCallback(callback);
    }

    /**
     * 注册绑定账号回调
     */
    public static void registerBindAccountCallback(OMBindAccountCallback callback) {
        OMSdkCallbackManager.getInstance().registerBindAccountCallback(callback);
    }

    /**
     * 注册头条登录回调
     */
    public static void registerToutiaoLoginCallback(MToutiaoLoginCallback callback) {
        OMSdkCallbackManager.getInstance().registerToutiaoLoginCallback(callback);
    }

    /**
     * 注册头条支付回调
     */
    public static void registerToutiaoPayCallback(OMToutiaoPayCallback callback) {
        OMSdkCallbackManager.getInstance().registerToutiaoPayCallback(callback);
    }

    /**
     * 注册广告回调
     */
    public static void registerAdCallback(MAdCallback callback) {
        OMSdkCallbackManager.getInstance().registerAdCallback(callback);
    }


    /**
     * Funtap登录回调
     */
    public static void registerFunTapLoginCallback(MFunTapLoginCallback callback) {
        OMSdkCallbackManager.getInstance().registerFunTapLoginCallback(callback);
    }


    /**
     * thinkingData上传
     */
    public static final void thinkingEvent(String eventName, String jsonString) {
        JSONObject properties = new JSONObject();
        try {
            // If jsonString cannot be parsed, the error is logged and the event is still tracked
            // with the empty object created above, so only the properties are lost.
            properties = new JSONObject(jsonString);
        } catch (JSONException e) {
            Logger.info("ThinkingAnalyticsSDK string to Json fail : " + e.getMessage());
            e.printStackTrace();
        }
        AnalyticsState.getInstance().trackThinkingEvent(eventName, properties);
    }

    /**
     * thinkingData 上传
     */
    public static final void thinkingEvent(String eventName, Map<String, String> params) {
        JSONObject properties = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with an empty or null key or value are dropped, e.g. {level: "3", vip:
                // ""} tracks only level.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    properties.put(key, value);
                }
            }
        } catch (JSONException e) {
            Logger.info("ThinkingAnalyticsSDK HashNap to Json fail : " + e.getMessage());
            e.printStackTrace();
        }
        AnalyticsState.getInstance().trackThinkingEvent(eventName, properties);
    }

    /**
     * 通用埋点上传
     *
     * @param eventName 事件名
     */
    public static final void logCommon(String eventName) {
        // Passes a new empty Bundle so AnalyticsState.logEvent receives a non-null bundle even
        // when no parameters are given.
        AnalyticsState.getInstance().logEvent(eventName, new Bundle());
    }

    /**
     * logCommon extra启用Bundle形式，自定义事件类型
     *
     * @param eventName 事件名
     * @param bundle extra数据
     */
    public static void logCommon(String eventName, Bundle bundle) {
        AnalyticsState.getInstance().logEvent(eventName, bundle);
    }

    /**
     * 通用埋点上传，空的键或值会被忽略
     *
     * @param eventName 事件名
     * @param params 事件参数
     */
    public static void logCommon(String eventName, HashMap<String, String> params) {
        Bundle eventParams = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                // For example, {a: "1", b: ""} produces a Bundle holding only a, which is then
                // logged through the Bundle overload.
                eventParams.putString(key, value);
            }
        }
        logCommon(eventName, eventParams);
    }

    /**
     * 通用埋点上传，空的键或值会被忽略
     *
     * @param eventName 事件名
     * @param jsonObject 事件参数
     */
    public static void logCommon(String eventName, JSONObject jsonObject) {

        Bundle eventParams = new Bundle();
        try {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getString turns non-string values such as numbers into their text, so 5 is
                // stored as "5".
                String value = jsonObject.getString(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    eventParams.putString(key, value);
                }
            }
        } catch (Exception e) {
            // An exception ends the loop early, but the keys already copied are still logged by
            // the call below.
            e.printStackTrace();
        }
        logCommon(eventName, eventParams);

    }

    /**
     * 初始化Applovin
     */
    public static void initAdmob() {
        Activity curActivity = MeltatecGameSdk.getInstance().getMainActivity();
        // Needs the main activity, so this only works after setGameActivity; without it the module
        // is never given its listener.
        if (curActivity == null) {
            Logger.info("Applovin init fail, mainActivity is null");
            return;
        }
        ModuleHost moduleHost = ServiceRegistry.getInstance().getApplovinService();
        if (moduleHost != null) {
            // The module receives the current activity together with a new LoginRequestTag as its
            // listener.
            moduleHost.setListener(curActivity, new LoginRequestTag());
        } else {
            Logger.info("当前应用未集成此功能");
        }
    }

    /**
     * 初始化ironSource
     */
    @Deprecated
    public static void initIronSource() {
        Activity curActivity = MeltatecGameSdk.getInstance().getMainActivity();
        // Runs only when logged in and a main activity exists; the account's user id is then
        // passed to the service's init.
        if (OMGameConfig.getInstance().isLogin() && curActivity != null) {
            String userId = OMGameConfig.getInstance().getUser().getUser_id();
            IronSourceService service = ServiceRegistry.getInstance().getIronSourceService();
            if (service != null) {
                service.init(curActivity, userId);
            }
        }
    }


    /**
     * 传入用户信息
     *
     * @param playerVip   此参数可以不传入
     * @param playerName  此参数可以不传入
     */
    public static void uploadUserInfo(final String serverId, final String playerId, final String playerLevel, final String playerVip, final String playerName) {
        // serverId, playerId and playerLevel are required, while empty vip or name still proceed;
        // e.g. a playerLevel of "" returns before any state changes or upload.
        if (TextUtils.isEmpty(serverId) || TextUtils.isEmpty(playerId) || TextUtils.isEmpty(playerLevel)) {
            Logger.info("用户信息d为空，不上报");
            return;
        }
        MGameUserInfoBean userInfoBean = new MGameUserInfoBean();
        userInfoBean.setServerId(serverId);
        userInfoBean.setPlayerId(playerId);
        userInfoBean.setPlayerLevel(playerLevel);
        userInfoBean.setPlayerVip(playerVip);
        userInfoBean.setPlayerName(playerName);
        OMGameConfig.getInstance().setGameUser(userInfoBean);
        //先配置内存值，然后再上传
        ThreadPools.getInstance().getPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The report runs on the pool executor, off the caller's thread, with the five
                // basic fields only.
                SdkApiClient.getInstance().reportPlayerInfo(serverId, playerId, playerLevel, playerVip, playerName);
            }
        });
    }

    /**
     * 传入用户信息
     *
     * @param playerVip   此参数可以不传入
     * @param playerName  此参数可以不传入
     */
    public static void uploadUserInfo(final String serverId, final String playerId, final String playerLevel, final String playerVip,
                                      final String playerName, String roleCreateTime, String roleMonthly, String accountId) {
        // Same required fields as the five-argument overload, checked before any state is stored.
        if (TextUtils.isEmpty(serverId) || TextUtils.isEmpty(playerId) || TextUtils.isEmpty(playerLevel)) {
            Logger.info("用户信息d为空，不上报");
            return;
        }
        MGameUserInfoBean userInfoBean = new MGameUserInfoBean();
        userInfoBean.setServerId(serverId);
        userInfoBean.setPlayerId(playerId);
        userInfoBean.setPlayerLevel(playerLevel);
        userInfoBean.setPlayerVip(playerVip);
        userInfoBean.setPlayerName(playerName);
        userInfoBean.setAccountId(accountId);
        userInfoBean.setAllSpend(roleCreateTime);
        userInfoBean.setLast30Spend(roleMonthly);
        OMGameConfig.getInstance().setGameUser(userInfoBean);
        //先配置内存值，然后再上传
        ThreadPools.getInstance().getPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Same report as the five-argument overload: accountId and the two spend fields
                // are kept only in the stored game user and are not passed to reportPlayerInfo.
                SdkApiClient.getInstance().reportPlayerInfo(serverId, playerId, playerLevel, playerVip, playerName);
            }
        });
    }


    /**
     * 获取设备机器性能，出错时返回0
     */
    public static int getDeviceLevel(String brand) {
        int level = OMGameConfig.getInstance().getDeviceLevel();
        try {
            Context mContext = OMGameConfig.getInstance().getContext();
            // A stored level of -1 triggers computation; the result is cached with setDeviceLevel,
            // so later calls return it without recomputing and brand only affects the first
            // successful computation.
            if (level == -1) {
                String zip = OMGameConfig.getInstance().getDeviceInfo();
                // Device info stored in OMGameConfig is preferred; an empty value falls back to
                // the bundled raw resource omgsdk_device_info.
                String json = TextUtils.isEmpty(zip) ? ResourceUtils.readRawText(R.raw.omgsdk_device_info) : zip;
                level = SdkEventReporter.computeDeviceLevel(mContext, json, brand);
                OMGameConfig.getInstance().setDeviceLevel(level);
            }
        } catch (Exception e) {
            Logger.info("getDeviceLeve has error");
            // Any failure yields 0, and that 0 is not cached, so the next call tries the
            // computation again.
            level = 0;
        }
        Logger.info("当前设备级别：" + level);
        return level;
    }

}
