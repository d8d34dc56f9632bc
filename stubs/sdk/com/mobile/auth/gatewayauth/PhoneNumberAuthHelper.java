// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here. The
// request callbacks and tasks nested at the end are the pieces of this class that the project shipped.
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

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.RequestManager;
import com.mobile.auth.gatewayauth.manager.base.AuthResult;
import com.mobile.auth.gatewayauth.manager.base.CacheKey;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.utils.StateChecks;
import com.mobile.auth.gatewayauth.utils.TaskRunner;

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

    /**
     * serviceType is ignored, and only the app key and the SIM are checked, so 600024 comes back
     * even with mobile data off; the SDK tells the service types apart and fails when there is no
     * cellular connection.
     */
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
        // The timeout is ignored here, whereas in the SDK it bounds the pre-fetch of the number.
        String vendor = vendorName();
        TokenResultListener adapter = new PreLoginListenerAdapter(this, preLoginListener, vendor);
        requestManager.fetchMaskedNumber(new AccelerateLoginPageCallback(this, new CallbackGuard(),
                new MonitorStruct("accelerateLoginPage"), processor, vendor, adapter, vendor, "accelerateLoginPage"));
    }

    /** Fetches the number (or takes the pre-fetched one) and opens the auth page over context. */
    public void getLoginToken(Context context, int timeout) {
        pageContext = context;
        // The timeout travels in LoginTokenCallback to fetchLoginPhone, which never reads it, so
        // nothing here times out; the SDK's getLoginToken fails the request once the timeout
        // passes.
        requestManager.fetchMaskedNumber(new LoginTokenCallback(this, new CallbackGuard(),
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
        // Any non-empty string counts as set, whereas the SDK parses the key itself and fails with
        // 600017 when it cannot.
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
        // Only the name is shown, as plain checkbox text, and the privacy URL kept in the config
        // is never linked; the SDK's page shows the terms as tappable links to their pages.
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
                // The token is a random UUID made on the device rather than one the carrier
                // issues, so it cannot be exchanged for the phone number through the Aliyun
                // service the way an SDK token can.
                TokenRet ret = new TokenRet(CODE_SUCCESS, "token fetched");
                ret.setToken(UUID.randomUUID().toString());
                monitor.setAuthSdkCode(CODE_SUCCESS);
                onTokenResult(PhoneNumberAuthHelper.this, true, true, "", ret.toJsonString(), monitor, target);
            }
        });
        root.addView(login);
        // The page is a Dialog shown over the caller's context, whereas the SDK starts its own
        // full-screen activity for it.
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

    // Steps shared by the helper's request callbacks and tasks below.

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

    public static class PreLifeBodyVerifyFailTask implements Runnable {

        public final PhoneNumberAuthHelper helper;
        public final String key;
        public final MonitorStruct monitor;
        public final String tag;

        public PreLifeBodyVerifyFailTask(
                PhoneNumberAuthHelper authHelper,
                String keyValue, MonitorStruct monitorStruct, String tagValue) {
            super();
            helper = authHelper;
            key = keyValue;
            monitor = monitorStruct;
            tag = tagValue;
        }

        @Override
        public void run(){
            try {
                PhoneNumberAuthHelper.onLifeBodyVerifyFailed(this.helper, "", "", StateChecks.check("", ""), this.key, null, PhoneNumberAuthHelper.getResultCodeProcessor(this.helper), this.monitor, this.tag);
                PhoneNumberAuthHelper.getLogger(this.helper).d(
                        "justPreLifeBodyVerify errorCode = ",
                        "", "; errorMsg = ",
                        "", "; action = ", this.monitor.getAction());
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static class PreLifeBodyVerifyCallback implements RequestCallback {

        public final PhoneNumberAuthHelper helper;
        public final CallbackGuard checks;
        public final MonitorStruct monitor;
        public final String key;
        public final String scene;
        public final String fallbackKey;

        public PreLifeBodyVerifyCallback(
                PhoneNumberAuthHelper authHelper,
                CallbackGuard callbackGuard, MonitorStruct monitorStruct,
                String keyValue, String sceneValue, String fallbackKeyValue) {
            helper = authHelper;
            checks = callbackGuard;
            monitor = monitorStruct;
            key = keyValue;
            scene = sceneValue;
            fallbackKey = fallbackKeyValue;
        }

        @Override
        public void onSuccess(Object authResult) {
            try {
                handleSuccess((AuthResult) authResult);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        @Override
        public void onError(Object authResult) {
            try {
                handleFailure((AuthResult) authResult);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        public void handleFailure(AuthResult authResult){
            try {
                if (checks.shouldHandle()) {
                    this.monitor.setCarrierFailedResultData(authResult.getResult());
                    PhoneNumberAuthHelper.onLifeBodyVerifyFailed(this.helper, authResult.getCode(), authResult.getMessage(), authResult.getInnerInfo(), this.fallbackKey, null, PhoneNumberAuthHelper.getResultCodeProcessor(this.helper), this.monitor, this.scene);
                }
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        public void handleSuccess(final AuthResult result) {
            try {
                if (checks.shouldHandle()) {
                    monitor.setCertifyId(result.getResult());
                    monitor.setCache(String.valueOf(result.isCache()));
                    PhoneNumberAuthHelper.onLifeBodyVerifyResult(
                            helper, true, true, result.getCode(), result.getMessage(),
                            result.getInnerInfo(), key, monitor, null,
                            PhoneNumberAuthHelper.getResultCodeProcessor(helper), scene);
                }
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static class StartLifeBodyVerifyFailTask implements Runnable {

        public final PhoneNumberAuthHelper helper;
        public final String key;
        public final TokenResultListener listener;
        public final MonitorStruct monitor;
        public final String tag;

        public StartLifeBodyVerifyFailTask(
                PhoneNumberAuthHelper authHelper,
                String keyValue, TokenResultListener tokenResultListener, MonitorStruct monitorStruct,
                String tagValue) {
            helper = authHelper;
            key = keyValue;
            listener = tokenResultListener;
            monitor = monitorStruct;
            tag = tagValue;
        }

        @Override
        public void run(){
            try {
                PhoneNumberAuthHelper.getVerifyManager(this.helper).reset();
                PhoneNumberAuthHelper.onLifeBodyVerifyFailed(this.helper, "", "", StateChecks.check("", ""), this.key, this.listener, PhoneNumberAuthHelper.getResultCodeProcessor(this.helper), this.monitor, this.tag);
                PhoneNumberAuthHelper.getLogger(this.helper).d(
                        "justStartLifeBodyVerify errorCode = ",
                        "", "; errorMsg = ",
                        "", "; action = ", this.monitor.getAction());
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static class StartLifeBodyVerifyCallback implements RequestCallback {

        public final PhoneNumberAuthHelper helper;
        public final CallbackGuard checks;
        public final String key;
        public final MonitorStruct monitor;
        public final TokenResultListener listener;
        public final String tag;

        public StartLifeBodyVerifyCallback(
                PhoneNumberAuthHelper authHelper,
                CallbackGuard callbackGuard, String keyValue, MonitorStruct monitorStruct,
                TokenResultListener tokenResultListener, String tagValue) {
            helper = authHelper;
            checks = callbackGuard;
            key = keyValue;
            monitor = monitorStruct;
            listener = tokenResultListener;
            tag = tagValue;
        }

        @Override
        public void onSuccess(Object authResult) {
            try {
                handleSuccess((AuthResult) authResult);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        @Override
        public void onError(Object authResult) {
            try {
                handleFailure((AuthResult) authResult);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        public void handleFailure(AuthResult result){
            try {
                if (checks.shouldHandle()) {
                    PhoneNumberAuthHelper.getRequestManager(this.helper).finishRequest();
                    this.monitor.setCarrierFailedResultData(result.getCarrierFailedResultData());
                    this.monitor.setAccessCode(result.getResult());
                    TokenRet tokenRet = PhoneNumberAuthHelper.getResultCodeProcessor(this.helper).convertErrorInfo(result.getCode(), result.getMessage(), this.key);
                    tokenRet.setCarrierFailedResultData(result.getCarrierFailedResultData());
                    tokenRet.setRequestId(this.tag);
                    tokenRet.setToken(result.getResult());
                    this.monitor.setAuthSdkCode(tokenRet.getCode());
                    PhoneNumberAuthHelper.onTokenResult(this.helper, false, true, result.getInnerInfo(), tokenRet.toJsonString(), this.monitor, this.listener);
                }
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        public void handleSuccess(AuthResult authResult){
            try {
                if (checks.shouldHandle()) {
                    PhoneNumberAuthHelper.getRequestManager(this.helper).finishRequest();
                    this.helper.handleLifeBodyVerifyToken(authResult.getResult(), this.key, this.monitor, PhoneNumberAuthHelper.getResultCodeProcessor(this.helper), this.listener);
                }
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static class UIControlClickForwarder implements AuthUIControlClickListener {

        public final PhoneNumberAuthHelper helper;
        public final AuthUIControlClickListener listener;

        public UIControlClickForwarder(
                PhoneNumberAuthHelper authHelper,
                AuthUIControlClickListener clickListener) {
            helper = authHelper;
            listener = clickListener;
        }

        @Override
        public void onClick(final String code, final Context context, final String extra) {
            try {
                if (listener != null) {
                    TaskRunner.execute(new TaskRunner.TaskCallback() {

                        @Override
                        public void onSuccess() {
                            try {
                                UIControlClickForwarder.this.listener.onClick(code, context, extra);
                            } catch (Throwable e) {
                                ExceptionReporter.report(e);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
                }
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static class PreVerifyFailTask implements Runnable {

        public final PhoneNumberAuthHelper helper;
        public final String key;
        public final TokenResultListener listener;
        public final MonitorStruct monitor;
        public final String tag;

        public PreVerifyFailTask(
                PhoneNumberAuthHelper authHelper,
                String keyValue, TokenResultListener tokenResultListener, MonitorStruct monitorStruct,
                String tagValue) {
            helper = authHelper;
            key = keyValue;
            listener = tokenResultListener;
            monitor = monitorStruct;
            tag = tagValue;
        }

        @Override
        public void run(){
            try {
                PhoneNumberAuthHelper.onPreVerifyFailed(this.helper, "", "", StateChecks.check("", ""), this.key, this.listener, PhoneNumberAuthHelper.getResultCodeProcessor(this.helper), this.monitor, this.tag);
                PhoneNumberAuthHelper.getLogger(this.helper).d(
                        "justPreVerify errorCode = ",
                        "", "; errorMsg = ",
                        "", "; action = ", this.monitor.getAction());
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static class PreVerifyCallback implements RequestCallback {

        public final PhoneNumberAuthHelper helper;
        public final CallbackGuard checks;
        public final MonitorStruct monitor;
        public final String key;
        public final TokenResultListener listener;
        public final String tag;
        public final String scene;

        public PreVerifyCallback(
                PhoneNumberAuthHelper authHelper,
                CallbackGuard callbackGuard, MonitorStruct monitorStruct,
                String keyValue, TokenResultListener tokenResultListener, String tagValue,
                String sceneValue) {
            helper = authHelper;
            checks = callbackGuard;
            monitor = monitorStruct;
            key = keyValue;
            listener = tokenResultListener;
            tag = tagValue;
            scene = sceneValue;
        }

        @Override
        public void onSuccess(final Object result) {
            try {
                handleCache((String) result);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        @Override
        public void onError(Object authResult) {
            try {
                handleFailure((AuthResult) authResult);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        public void handleFailure(AuthResult result){
            try {
                if (checks.shouldHandle()) {
                    monitor.setCache("false");
                    monitor.setCarrierFailedResultData(result.getCarrierFailedResultData());
                    PhoneNumberAuthHelper.onPreVerifyFailed(helper, result.getCode(), result.getMessage(), result.getInnerInfo(), tag, listener, PhoneNumberAuthHelper.getResultCodeProcessor(helper), monitor, scene);
                }
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        public void handleCache(String cache) {
            try {
                if (checks.shouldHandle()) {
                    monitor.setCache(cache);
                    monitor.setAuthSdkCode(PhoneNumberAuthHelper.getResultCodeProcessor(helper).convertCode("8000"));
                    PhoneNumberAuthHelper.onTokenResult(helper, true, true, "", key, monitor, listener);
                }
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static class PreLoginListenerAdapter implements TokenResultListener {

        public final PhoneNumberAuthHelper helper;
        public final PreLoginResultListener listener;
        public final String tag;

        public PreLoginListenerAdapter(
                PhoneNumberAuthHelper authHelper,
                PreLoginResultListener preLoginResultListener, String tagValue) {
            helper = authHelper;
            listener = preLoginResultListener;
            tag = tagValue;
        }

        @Override
        public void onTokenFailed(final String s) {
            try {
                listener.onTokenFailed(tag, s);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        @Override
        public void onTokenSuccess(final String s) {
            try {
                listener.onTokenSuccess(tag);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static class PreLoginFailTask implements Runnable {

        public final PhoneNumberAuthHelper helper;
        public final String key;
        public final TokenResultListener listener;
        public final ResultCodeProcessor processor;
        public final MonitorStruct monitor;
        public final String tag;

        public PreLoginFailTask(
                PhoneNumberAuthHelper authHelper,
                String keyValue, TokenResultListener tokenResultListener, ResultCodeProcessor resultCodeProcessor,
                MonitorStruct monitorStruct, String tagValue) {
            helper = authHelper;
            key = keyValue;
            listener = tokenResultListener;
            processor = resultCodeProcessor;
            monitor = monitorStruct;
            tag = tagValue;
        }

        @Override
        public void run(){
            try {
                PhoneNumberAuthHelper.onLoginFailed(helper, "", "", StateChecks.check("", ""), this.key, this.listener, this.processor, this.monitor, this.tag);
                PhoneNumberAuthHelper.getLogger(this.helper).d(
                        "justPreLogin errorCode = ",
                        "", "; errorMsg = ",
                        "", "; action = ", this.monitor.getAction());
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static class AccelerateLoginPageCallback implements RequestCallback {

        public final PhoneNumberAuthHelper helper;
        public final CallbackGuard checks;
        public final MonitorStruct monitor;
        public final ResultCodeProcessor processor;
        public final String key;
        public final TokenResultListener listener;
        public final String tag;
        public final String scene;

        public AccelerateLoginPageCallback(
                PhoneNumberAuthHelper authHelper,
                CallbackGuard callbackGuard, MonitorStruct monitorStruct,
                ResultCodeProcessor resultCodeProcessor, String keyValue, TokenResultListener tokenResultListener,
                String tagValue, String sceneValue) {
            helper = authHelper;
            checks = callbackGuard;
            monitor = monitorStruct;
            processor = resultCodeProcessor;
            key = keyValue;
            listener = tokenResultListener;
            tag = tagValue;
            scene = sceneValue;
        }

        @Override
        public void onSuccess(final Object result) {
            try {
                handleCache((String) result);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        @Override
        public void onError(Object authResult) {
            try {
                handleFailure((AuthResult) authResult);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        public void handleFailure(AuthResult result ){
            try {
                if (checks.shouldHandle()) {
                    monitor.setCache("false");
                    monitor.setCarrierFailedResultData(result.getResult());
                    PhoneNumberAuthHelper.onLoginFailed(helper, result.getCode(), result.getMessage(), result.getInnerInfo(), tag, listener, processor, monitor, scene);
                }
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        public void handleCache(String cache) {
            try {
                if (checks.shouldHandle()) {
                    monitor.setCache(cache);
                    monitor.setAuthSdkCode(processor.convertCode("8000"));
                    PhoneNumberAuthHelper.onTokenResult(helper, true, true, "", key, monitor, listener);
                }
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static class LoginFailTask implements Runnable {

        public final PhoneNumberAuthHelper helper;
        public final String key;
        public final TokenResultListener listener;
        public final ResultCodeProcessor processor;
        public final MonitorStruct monitor;
        public final String tag;

        public LoginFailTask(
                PhoneNumberAuthHelper authHelper,
                String keyValue, TokenResultListener tokenResultListener, ResultCodeProcessor resultCodeProcessor,
                MonitorStruct monitorStruct, String tagValue) {
            helper = authHelper;
            key = keyValue;
            listener = tokenResultListener;
            processor = resultCodeProcessor;
            monitor = monitorStruct;
            tag = tagValue;
        }

        @Override
        public void run(){
            try {
                PhoneNumberAuthHelper.onLoginFailed(helper, "", "", StateChecks.check("", ""), this.key, this.listener, this.processor, this.monitor, this.tag);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static class LoginTokenCallback implements RequestCallback {

        public final PhoneNumberAuthHelper helper;
        public final CallbackGuard checks;
        public final MonitorStruct monitor;
        public final long timeout;
        public final CacheKey cacheKey;
        public final String key;
        public final ResultCodeProcessor processor;
        public final TokenResultListener listener;
        public final String tag;

        public LoginTokenCallback(
                PhoneNumberAuthHelper authHelper,
                CallbackGuard callbackGuard, MonitorStruct monitorStruct,
                long timeoutValue, CacheKey cacheKeyValue, String keyValue,
                ResultCodeProcessor resultCodeProcessor,
                TokenResultListener tokenResultListener, String tagValue) {
            helper = authHelper;
            checks = callbackGuard;
            monitor = monitorStruct;
            timeout = timeoutValue;
            cacheKey = cacheKeyValue;
            key = keyValue;
            processor = resultCodeProcessor;
            listener = tokenResultListener;
            tag = tagValue;
        }

        @Override
        public void onSuccess(Object data) {
            try {
                handleCache((String) data);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        @Override
        public void onError(Object result) {
            try {
                handleFailure((AuthResult) result);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        public void handleFailure(AuthResult result) {
            try {
                if (checks.shouldHandle()) {
                    monitor.setCache("false");
                    monitor.setCarrierFailedResultData(result.getResult());
                    PhoneNumberAuthHelper.getLogger(this.helper).d("justGetLoginPhone failed!", result.getLogInfo());
                    PhoneNumberAuthHelper.onLoginFailed(this.helper, result.getCode(), result.getMessage(), result.getInnerInfo(), this.key, this.listener, this.processor, this.monitor, this.tag);
                }
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }

        public void handleCache(String cache) {
            try {
                if (checks.shouldHandle()) {
                    monitor.setCache(cache);
                    PhoneNumberAuthHelper.fetchLoginPhone(this.helper, this.timeout, this.cacheKey, this.key, true, this.processor, this.monitor, this.listener, this.tag);
                }
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public static class LoginFailLogTask implements Runnable {

        public final PhoneNumberAuthHelper helper;
        public final String key;
        public final TokenResultListener listener;
        public final ResultCodeProcessor processor;
        public final MonitorStruct monitor;
        public final String tag;

        public LoginFailLogTask(
                PhoneNumberAuthHelper authHelper,
                String keyValue, TokenResultListener tokenResultListener, ResultCodeProcessor resultCodeProcessor,
                MonitorStruct monitorStruct, String tagValue) {
            helper = authHelper;
            key = keyValue;
            listener = tokenResultListener;
            processor = resultCodeProcessor;
            monitor = monitorStruct;
            tag = tagValue;
        }

        @Override
        public void run(){
            try {
                PhoneNumberAuthHelper.onLoginFailed(helper, "", "", StateChecks.check("", ""), this.key, this.listener, this.processor, this.monitor, this.tag);
                PhoneNumberAuthHelper.getLogger(this.helper).d(
                        "");
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }
}
