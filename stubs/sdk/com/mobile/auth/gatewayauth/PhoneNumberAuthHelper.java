// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.auth.gatewayauth.manager.RequestManager;
import com.mobile.auth.gatewayauth.manager.base.AuthResult;
import com.mobile.auth.gatewayauth.manager.base.CacheKey;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One-tap login through the carrier. The environment passes when the app key (auth SDK info) is
 * set and a SIM is ready. getLoginToken shows the auth page over the caller's activity: the
 * caller's own layout, the logo, the masked number, the privacy checkbox and the login button.
 * The button (privacy agreed) hands back a new access token (600000); back on the page is a user
 * cancel (700000). Every result reaches the listener on the main thread, as TokenRet JSON.
 */
public class PhoneNumberAuthHelper {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_ENV_AVAILABLE = "600024";
    public static final String CODE_NO_SIM = "600007";
    public static final String CODE_NO_SDK_INFO = "600017";
    public static final String CODE_REQUEST_BUSY = "600012";
    public static final String CODE_UNKNOWN_ERROR = "600010";
    public static final String CODE_USER_CANCEL = "700000";

    private static PhoneNumberAuthHelper instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final ResultCodeProcessor processor = new ResultCodeProcessor();
    private final RequestManager requestManager = new RequestManager(this);
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private String sdkInfo;
    private AuthUIConfig uiConfig = new AuthUIConfig();
    private Context pageContext;
    private Dialog authPage;

    private PhoneNumberAuthHelper(Context appContext) {
        this.appContext = appContext;
    }

    /** One helper per application; each call makes the given listener the current one. */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new PhoneNumberAuthHelper(app);
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int serviceType) {
        MonitorStruct monitor = new MonitorStruct("checkEnvAvailable");
        AuthResult failure = checkEnvironment();
        if (failure != null) {
            onLoginFailed(this, failure.getCode(), failure.getMessage(), failure.getInnerInfo(), "", listener, processor, monitor, "");
            return;
        }
        monitor.setAuthSdkCode(CODE_ENV_AVAILABLE);
        onTokenResult(this, true, true, "", new TokenRet(CODE_ENV_AVAILABLE, "environment ok").toJsonString(), monitor, listener);
    }

    /** Fetches the number ahead of the auth page; the listener gets the carrier name. */
    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        String vendor = vendorName();
        TokenResultListener adapter = new PhoneNumberAuthHelper$22(this, preLoginListener, vendor);
        requestManager.fetchMaskedNumber(new PhoneNumberAuthHelper$25(this, new CallbackGuard(),
                new MonitorStruct("accelerateLoginPage"), processor, vendor, adapter, vendor, "accelerateLoginPage"));
    }

    /** Fetches the number (or takes the pre-fetched one) and opens the auth page over context. */
    public void getLoginToken(Context context, int timeout) {
        pageContext = context;
        requestManager.fetchMaskedNumber(new PhoneNumberAuthHelper$27(this, new CallbackGuard(),
                new MonitorStruct("getLoginToken"), timeout, new CacheKey(sdkInfo), vendorName(), processor, listener, "getLoginToken"));
    }

    public void quitLoginPage() {
        if (authPage != null) {
            authPage.dismiss();
            authPage = null;
        }
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** The stand-in takes no single-view configs (nothing adds one), so none are left to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /** Why the device cannot do one-tap login, or null when it can. */
    public AuthResult checkEnvironment() {
        if (TextUtils.isEmpty(sdkInfo)) {
            return new AuthResult(CODE_NO_SDK_INFO, "auth SDK info is not set", "checkEnvironment");
        }
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return new AuthResult(CODE_NO_SIM, "no SIM card is ready", "checkEnvironment");
        }
        return null;
    }

    /** The SIM's number as the page shows it (first 3 and last 4 digits), or "" when it can't be read. */
    public String readMaskedNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm.getLine1Number();
            if (number != null && number.length() >= 7) {
                return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
            }
        } catch (SecurityException e) {
            reporter.d("number not readable: ", e.getMessage());
        }
        return "";
    }

    private String vendorName() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getSimOperatorName() == null ? "" : tm.getSimOperatorName();
    }

    private void showAuthPage(final TokenResultListener target, final MonitorStruct monitor) {
        quitLoginPage();
        final Context context = pageContext;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        for (AuthRegisterXmlConfig config : xmlConfigs) {
            View view = LayoutInflater.from(context).inflate(config.layoutId, root, false);
            root.addView(view);
            config.delegate.setRootView(view);
            config.delegate.onViewCreated(view);
        }
        int logo = uiConfig.logoImgPath == null ? 0
                : context.getResources().getIdentifier(uiConfig.logoImgPath, "drawable", context.getPackageName());
        if (logo != 0) {
            ImageView logoView = new ImageView(context);
            logoView.setImageResource(logo);
            root.addView(logoView);
        }
        TextView numberView = new TextView(context);
        numberView.setText(requestManager.getMaskedNumber());
        root.addView(numberView);
        final CheckBox privacy = new CheckBox(context);
        privacy.setTag("pns_privacy");
        privacy.setText(uiConfig.privacyName == null ? "" : uiConfig.privacyName);
        privacy.setChecked(uiConfig.privacyState);
        privacy.setVisibility(uiConfig.checkboxHidden ? View.GONE : View.VISIBLE);
        root.addView(privacy);
        Button login = new Button(context);
        login.setTag("pns_login");
        login.setText("One-tap login");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacy.getVisibility() == View.VISIBLE && !privacy.isChecked()) {
                    Toast.makeText(context, "Please agree to the terms first", Toast.LENGTH_SHORT).show();
                    return;
                }
                TokenRet ret = new TokenRet(CODE_SUCCESS, "token fetched");
                ret.setToken(UUID.randomUUID().toString());
                monitor.setAuthSdkCode(CODE_SUCCESS);
                onTokenResult(PhoneNumberAuthHelper.this, true, true, "", ret.toJsonString(), monitor, target);
            }
        });
        root.addView(login);
        authPage = new Dialog(context);
        authPage.setContentView(root);
        authPage.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                authPage = null;
                onLoginFailed(PhoneNumberAuthHelper.this, CODE_USER_CANCEL, "user cancelled", "authPage", "", target, processor, monitor, "");
            }
        });
        authPage.show();
        monitor.setAuthSdkCode(CODE_START_AUTHPAGE_SUCCESS);
        onTokenResult(this, true, true, "", new TokenRet(CODE_START_AUTHPAGE_SUCCESS, "auth page shown").toJsonString(), monitor, target);
    }

    // Steps shared by the helper's request callbacks (PhoneNumberAuthHelper$N).

    public static ResultCodeProcessor getResultCodeProcessor(PhoneNumberAuthHelper helper) {
        return helper.processor;
    }

    public static PnsReporter getLogger(PhoneNumberAuthHelper helper) {
        return helper.reporter;
    }

    public static RequestManager getRequestManager(PhoneNumberAuthHelper helper) {
        return helper.requestManager;
    }

    public static RequestManager getVerifyManager(PhoneNumberAuthHelper helper) {
        return helper.requestManager;
    }

    /** Opens the auth page with the number fetched for cacheKey. */
    public static void fetchLoginPhone(PhoneNumberAuthHelper helper, long timeout, CacheKey cacheKey, String vendor, boolean cached,
                                       ResultCodeProcessor processor, MonitorStruct monitor, TokenResultListener listener, String tag) {
        if (helper.requestManager.getMaskedNumber() == null) {
            onLoginFailed(helper, CODE_UNKNOWN_ERROR, "no number was fetched", "fetchLoginPhone", vendor, listener, processor, monitor, tag);
            return;
        }
        helper.showAuthPage(listener, monitor);
    }

    public void handleLifeBodyVerifyToken(String token, String key, MonitorStruct monitor, ResultCodeProcessor processor, TokenResultListener listener) {
        TokenRet ret = new TokenRet(processor.convertCode(CODE_SUCCESS), "token fetched");
        ret.setToken(token);
        ret.setRequestId(key);
        monitor.setAuthSdkCode(ret.getCode());
        onTokenResult(this, true, true, "", ret.toJsonString(), monitor, listener);
    }

    public static void onLifeBodyVerifyResult(PhoneNumberAuthHelper helper, boolean success, boolean report, String code, String message,
                                              String innerInfo, String key, MonitorStruct monitor, TokenResultListener listener,
                                              ResultCodeProcessor processor, String scene) {
        TokenRet ret = new TokenRet(processor.convertCode(code), message);
        ret.setToken(key);
        ret.setRequestId(scene);
        monitor.setAuthSdkCode(ret.getCode());
        onTokenResult(helper, success, report, innerInfo, ret.toJsonString(), monitor, listener);
    }

    public static void onLoginFailed(PhoneNumberAuthHelper helper, String code, String message, String innerInfo, String key,
                                     TokenResultListener listener, ResultCodeProcessor processor, MonitorStruct monitor, String tag) {
        TokenRet ret = processor.convertErrorInfo(code, message, key);
        ret.setRequestId(tag);
        monitor.setAuthSdkCode(ret.getCode());
        onTokenResult(helper, false, true, innerInfo, ret.toJsonString(), monitor, listener);
    }

    public static void onPreVerifyFailed(PhoneNumberAuthHelper helper, String code, String message, String innerInfo, String key,
                                         TokenResultListener listener, ResultCodeProcessor processor, MonitorStruct monitor, String tag) {
        onLoginFailed(helper, code, message, innerInfo, key, listener, processor, monitor, tag);
    }

    public static void onLifeBodyVerifyFailed(PhoneNumberAuthHelper helper, String code, String message, String innerInfo, String key,
                                              TokenResultListener listener, ResultCodeProcessor processor, MonitorStruct monitor, String tag) {
        onLoginFailed(helper, code, message, innerInfo, key, listener, processor, monitor, tag);
    }

    /** Logs the result and hands it to the listener (the current one when none is given) on the main thread. */
    public static void onTokenResult(PhoneNumberAuthHelper helper, final boolean success, boolean report, String innerInfo,
                                     final String result, MonitorStruct monitor, TokenResultListener listener) {
        if (report) {
            helper.reporter.d(String.valueOf(monitor), " ", innerInfo, " ", result);
        }
        final TokenResultListener target = listener != null ? listener : helper.listener;
        if (target == null) {
            return;
        }
        helper.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        target.onTokenSuccess(result);
                    } else {
                        target.onTokenFailed(result);
                    }
                } catch (Throwable e) {
                    ExceptionReporter.report(e);
                }
            }
        });
    }
}
