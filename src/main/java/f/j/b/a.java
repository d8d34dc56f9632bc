/*
 * Runs one-click phone-number login through the gateway-auth PhoneNumberAuthHelper and reports the
 * result through a hybrid Callback. init stores the debug flag. loadUrl creates the helper and
 * checks the environment, setting envAvailable to false on failure. handleLink configures the
 * login page, requests a token and shows a loading dialog. loadUrl must run before handleLink or
 * preloadLoginToken, because only loadUrl assigns authHelper. The callback and tag are shared
 * fields set per request and read by the token listener and the close button.
 */
package f.j.b;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.meltatec.sdk.R;
import com.meltatec.omgbase.bean.OMAccountBean;

import app.hybrid.core.model.Callback;
import core.log.Logger;
import f.j.c.web.WebPlugin;

import org.json.JSONObject;

/**
 * 阿里云本机号码一键登录
 * 类名由ServiceRegistry通过反射（"f.j.b.a"）加载
 */
public class a implements WebPlugin {

    /**
     * Set by each handleLink call and cleared in onDestroy; the listeners and the close button
     * read it when they fire.
     */
    public Callback callback;
    public String bizTag;
    public ProgressDialog loadingDialog;
    public PhoneNumberAuthHelper authHelper;
    public boolean loggerEnabled=false;
    /**
     * Starts true, so isEnabled reports the environment as available until the check in loadUrl
     * fails.
     */
    public boolean envAvailable=true;
    @Override
    public void init(Application application, boolean debug){
            // Only stored here; loadUrl later passes it to the helper's reporter logger.
            this.loggerEnabled=debug;
      }

    @Override
    public void handleLink(Activity activity, String link, String tag, Callback resultCallback) {
        this.callback=resultCallback;
        this.bizTag=tag;
        // Configured before the listener and token request so the page is built with the current
        // privacy link and close button.
        configureLoginPage(link);

        TokenResultListener tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                // Dismissed for every code, including codes this method does not act on, for which
                // neither callback method is called.
                dismissLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if ("600001".equals(tokenRet.getCode())) {
                        Logger.log("唤起授权页成功：" + ret);
                    }
                    // The token is wrapped as {"AccessToken": token} in the first field of
                    // OMAccountBean, and the other three fields are left empty.
                    if ("600000".equals(tokenRet.getCode())) {
                        String token = tokenRet.getToken();
                        Logger.log("获取token成功："+token);
                        JSONObject json=new JSONObject();
                        json.put("AccessToken", token);
                        OMAccountBean userInfo=new OMAccountBean(json.toString(),"","","");
                        callback.onAuthorized(bizTag, userInfo);
                        // After the result is delivered the page is closed and the listener
                        // detached, so this request gets no further events.
                        authHelper.quitLoginPage();
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or JSON failure is reported as a failed authorisation for the same
                    // tag.
                    callback.onAuthorizeFailed(bizTag);
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                Logger.log("获取token失败：" + ret);
                //关闭loading框
                dismissLoadingDialog();
                callback.onAuthorizeFailed(bizTag);
                authHelper.quitLoginPage();
                authHelper.setAuthListener(null);
            }
        };
        authHelper.setAuthListener(tokenListener);
        // Waits up to 5000 ms for the token; the loading dialog is shown right after the request
        // starts and is closed by either listener method.
        authHelper.getLoginToken(activity, 5000);
        showLoadingDialog(activity,"loading");
    }

    @Override
    public void onDestroy(){
        // Drops per-request state; the dialog reference is nulled after dismissing, so the next
        // showLoadingDialog builds a new one.
        callback=null;
        bizTag=null;
        dismissLoadingDialog();
        loadingDialog=null;
    }

    @Override
    public boolean isEnabled(){
        return envAvailable;
    }

    @Override
    public void loadUrl(Context context,String link){
        Logger.log("检查一键登录调用");
        TokenResultListener tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                try {
                    Logger.log("checkEnvAvailable："+ret);
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Only code 600024 triggers a preload with a 5000 ms timeout; other success
                    // codes are just logged and leave envAvailable unchanged.
                    if ("600024".equals(tokenRet.getCode())) {
                        preloadLoginToken(5000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                   envAvailable=false;
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                envAvailable=false;
                Logger.log("checkEnvAvailable："+ret);
            }
        };
        // The helper is created here with the environment-check listener; handleLink later swaps
        // in its own token listener.
        authHelper= PhoneNumberAuthHelper.getInstance(context, tokenListener);
        authHelper.getReporter().setLoggerEnable(loggerEnabled);
        authHelper.setAuthSDKInfo(link);
        authHelper.checkEnvAvailable(2);
        Logger.log("检查一键登录可用");
    }
/**
 * Results are only logged; a failed preload does not change envAvailable.
 */
public void preloadLoginToken(int time) {
        authHelper.accelerateLoginPage(time, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                Logger.log("预取号成功: " + ret);
            }
            @Override
            public void onTokenFailed(final String code, String ret) {
                Logger.log("预取号失败：, " + ret);
            }
        });
    }

    public final void configureLoginPage(String link) {
        // Earlier page configs are removed first so repeated handleLink calls do not stack
        // layouts.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onAuthorizeFailed(bizTag);
                                authHelper.quitLoginPage();
                                authHelper.setAuthListener(null);
                            }
                        });
                    }
                })
                .build());

        int oritation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        // Uses SCREEN_ORIENTATION_BEHIND only on API level 26; every other level gets sensor
        // landscape.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            oritation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // The link passed to handleLink becomes the URL of the single app privacy entry on this
        // page.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《隐私协议》",link)
                .setAppPrivacyColor(Color.GRAY,Color.RED)
                .setPrivacyState(false)
                .setSwitchAccHidden(true)
                .setSloganHidden(true)
                .setNavHidden(true)
                .setStatusBarHidden(true)
                .setCheckboxHidden(false)
                .setLogoOffsetY(55)
                .setLogoImgPath("phone")
                .setLogoWidth(50)
                .setLogoHeight(50)
                .setNumFieldOffsetY(120)
                .setLogBtnOffsetY(166)
                .setLogBtnMarginLeftAndRight(24)
                .setPrivacyMargin(115)
                .setLogBtnWidth(339)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(oritation)
                .create());
    }
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    public void showLoadingDialog(Activity activity,String msg) {
        // The dialog is built once and reused, with only its message updated on later calls.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }
}
