/*
 * Runs a token-based login with no user input. onCreate reads toutiaoToken and toutiaoType from
 * the intent. If a token is present, it calls thirdAuthLogin once with a TouTiaoLoginCallback
 * holding this activity. An empty or missing token goes straight to finishWithLoginFailure. The
 * back key is swallowed while loginInProgress is set.
 */
package com.meltatec.sdk.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meltatec.sdk.R;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.api.SdkApiClient;
import app.tracking.SdkEventReporter;
import app.sdk.core.ui.login.TouTiaoLoginCallback;

import core.log.Logger;
import base.common.view.widget.toast.ToastUtils;

public class OMTouTiaoLoginActivity extends OMBaseActivity {

    public String toutiaoToken;
    public String toutiaoType;

    /**
     * Set just before the request so it is sent only once; finishWithLoginFailure clears it, and
     * onKeyDown reads it to block back.
     */
    public boolean loginInProgress = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_toutiao_login);
        LinearLayout progressBarLayout = findViewById(R.id.loading_layout);

        toutiaoToken = getIntent().getStringExtra("toutiaoToken");
        toutiaoType = getIntent().getStringExtra("toutiaoType");

        Logger.log("开始头条登录");
        if(TextUtils.isEmpty(toutiaoToken)){
            // A missing or empty token is reported as a failure with code 400.
            finishWithLoginFailure(toutiaoType, 400, "未知错误");
            finish();
        }else{
            if (!loginInProgress) {
                loginInProgress = true;
                SdkApiClient.getInstance().thirdAuthLogin(toutiaoToken, toutiaoType, new TouTiaoLoginCallback(this));
            }
        }

    }

    /**
     * 登录失败
     */
    public final void finishWithLoginFailure(String type, int code, String msg) {
        // The flag is cleared first. The event reporter then gets the type, a failure status and
        // the code; the login state is reset, and the SDK callback manager is told before all SDK
        // activities are closed.
        loginInProgress = false;
        SdkEventReporter.reportLoginResult(type, "failure", code);
        OMGameConfig.getInstance().setLogin(false);

        ToastUtils.showToast(R.string.m_login_fail_tip);
        OMSdkCallbackManager.getInstance().loginToutiaoFail(code, msg);
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.log("点击返回按键");
            // Returning true consumes the back press, so the screen stays open while a login
            // request is outstanding; otherwise the default handling runs.
            return loginInProgress || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
