/*
 * Drives a phone-number screen that either signs a user in or binds a phone to the current user,
 * depending on the "isLogin" intent extra. Each field opens an input dialog when tapped. The
 * send-code button posts the number for an SMS code and starts a countdown on success. The main
 * button checks phone and code, then posts a login or a bind request. In login mode, onCreate
 * first starts the service from ServiceRegistry and keeps the loading view up until onAuthorized
 * or onAuthorizeFailed answers; showLoadingView and showContentView swap the two layouts
 * throughout.
 */
package com.meltatec.sdk.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meltatec.omgbase.bean.OMAccountBean;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.contants.OMContants;
import com.meltatec.sdk.ui.base.OMBaseActivity;
import com.meltatec.sdk.ui.widget.OmCountDownTextView;

import app.api.SdkApiClient;
import app.api.CommonResponseCallback;
import app.api.LoginResponseHandler;
import app.sdk.core.ui.login.AuthInitDelayTask;
import app.sdk.core.ui.login.PhoneBindResultCallback;
import app.sdk.core.ui.login.PhoneLoginResultCallback;

import app.services.ServiceRegistry;
import app.hybrid.core.model.Callback;
import core.log.Logger;
import app.hybrid.core.thread.ThreadPools;
import app.device.ClickUtils;
import app.device.ValidateUtil;
import f.j.c.web.WebPlugin;
import base.common.view.widget.toast.ToastUtils;

import java.util.HashMap;

/**
 * Implements Callback so the one-tap authorization result arrives in onAuthorized or
 * onAuthorizeFailed; this activity is handed to the service's loadUrl in onCreate.
 */
public class OMPhoneLoginActivity extends OMBaseActivity implements View.OnClickListener, Callback {

    /**
     * Content and progress layouts are meant to be visible one at a time; showContentView and
     * showLoadingView flip both together.
     */
    public LinearLayout contentLayout;
    public LinearLayout progressBarLayout;
    public LinearLayout backLayout;

    public EditText phoneEditText;
    public EditText codeEditText;

    public Button loginButton;
    public OmCountDownTextView sendCodeText;

    /**
     * Handler obtained from ServiceRegistry in onCreate; when it is null the one-tap path is
     * skipped and the form is shown at once.
     */
    public WebPlugin sdkHandler;
    /**
     * True means login mode, false means bind mode; onCreate overwrites it from the intent extra,
     * which defaults to true when absent.
     */
    public boolean isLogin = true;

    @Override
    public void onClick(View view) {
        // Network and rapid-click checks run before the clicked view is identified, so even the
        // back button is ignored while offline or on a quick second tap.
        if(!checkNetwork()){
            Logger.log("net has error");
            return;
        }
        if(ClickUtils.isRapidClick()) {
            Logger.log("重复点击不处理");
            return;
        }

        if(view.getId() == R.id.back_layout){
            onBackPressed();
        }else if(view.getId() == R.id.send_phone_code_text){
            Logger.log("发送验证码");
            String phone = phoneEditText.getText().toString();
            if(TextUtils.isEmpty(phone)){
                ToastUtils.showToast(R.string.m_phone_login_phone_send_code_tip1);
                return;
            }
            // An invalid number is cleared so the user must type it again rather than resend the
            // same value.
            if(!ValidateUtil.isValidPhone(phone)){
                ToastUtils.showToast(R.string.m_phone_login_phone_send_code_tip2);
                phoneEditText.setText("");
                return;
            }
            SdkApiClient apiClient = SdkApiClient.getInstance();
            // Success only starts the countdown on the send-code text; failure shows a toast and
            // starts no countdown, so the user can tap again.
            OMHttpResponseCallback callback = new OMHttpResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    OMCommonBean commonBean = (OMCommonBean) result;
                    sendCodeText.startCountDown();
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    ToastUtils.showToast(R.string.m_phone_login_phone_send_code_tip);
                }
            };
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", phone);
            // The phone number is merged into the client's common parameters by withParams, and
            // postSigned sends it with the client's headers.
            apiClient.postSigned("/sdk/user/send_sms_code", apiClient.params.withParams(params),
                    apiClient.params.headers(), new CommonResponseCallback(callback));
        }else if(view.getId() == R.id.login_button){
            Logger.log("登录");
            String phone = phoneEditText.getText().toString();
            String code = codeEditText.getText().toString();
            if(TextUtils.isEmpty(phone)){
                ToastUtils.showToast(R.string.m_phone_login_phone_send_code_tip1);
                return;
            }
            if(!ValidateUtil.isValidPhone(phone)){
                ToastUtils.showToast(R.string.m_phone_login_phone_send_code_tip2);
                phoneEditText.setText("");
                return;
            }

            if(TextUtils.isEmpty(code)){
                ToastUtils.showToast(R.string.m_phone_login_phone_send_code_tip3);
                return;
            }
            // Mode chooses the request: login posts to third_auth_login, while bind goes through
            // ykBindUser for the current user.
            if(isLogin){
                // The loading view goes up before the request; bringing the form back is left to
                // PhoneLoginResultCallback, which receives this activity.
                showLoadingView();
                //手机验证码登录
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", phone);
                jsonObject.addProperty("code", code);

                //实名认证信息
                String name = OMGameConfig.getInstance().getRealName();
                String idCard = OMGameConfig.getInstance().getRealCard();
                SdkApiClient apiClient = SdkApiClient.getInstance();
                String openId = jsonObject.toString();
                PhoneLoginResultCallback callback = new PhoneLoginResultCallback(this);
                HashMap<String, String> params = new HashMap<>();
                params.put("open_id", openId);
                params.put("login_type", "phone_code");
                params.put("identification_number", idCard);
                params.put("user_name", name);
                apiClient.postSigned("/sdk/user/third_auth_login", apiClient.params.withParams(params),
                        apiClient.params.headers(), new LoginResponseHandler(callback));
            }else{
                showLoadingView();
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", phone);
                jsonObject.addProperty("code", code);
                // Bind mode relies on OMGameConfig already holding a user, whose id becomes the
                // bind target; the same JSON string and login type as in login mode are passed.
                String bindUserId = OMGameConfig.getInstance().getUser().getUser_id();
                SdkApiClient.getInstance().ykBindUser(bindUserId, jsonObject.toString(), "phone_code", new PhoneBindResultCallback(this));

            }
        }else if(view.getId() == R.id.phone_edittext){
            String content = phoneEditText.getText().toString();
            startInputDialog(this, phoneEditText.getId(), InputType.TYPE_CLASS_PHONE, getString(R.string.m_phone_login_phone_hint), content);
        }else if(view.getId() == R.id.code_edittext){
            String content = codeEditText.getText().toString();
            startInputDialog(this, codeEditText.getId(), InputType.TYPE_CLASS_NUMBER, getString(R.string.m_phone_login_phone_code_hint), content);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_phone_login);

        isLogin = getIntent().getBooleanExtra("isLogin", true);

        backLayout = findViewById(R.id.back_layout);
        progressBarLayout = findViewById(R.id.progress_bar_layout);
        contentLayout = findViewById(R.id.content_layout);

        phoneEditText = findViewById(R.id.phone_edittext);
        codeEditText = findViewById(R.id.code_edittext);

        loginButton = findViewById(R.id.login_button);
        sendCodeText = findViewById(R.id.send_phone_code_text);
        TextView titleText = findViewById(R.id.title_text);

        // Title and button text follow the mode, so one layout serves both login and bind.
        if(isLogin){
            titleText.setText(getString(R.string.m_phone_login_title));
            loginButton.setText(getString(R.string.m_phone_login_phone_button_text));
        }else{
            titleText.setText(getString(R.string.m_phone_bind_title));
            loginButton.setText(getString(R.string.m_phone_bind_phone_button_text));
        }

        sendCodeText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneEditText.setOnClickListener(this);
        codeEditText.setOnClickListener(this);

        // The loading view is shown first. It is replaced by the form right away when there is no
        // service or in bind mode; otherwise the one-tap flow's answer replaces it.
        showLoadingView();
        sdkHandler = ServiceRegistry.getInstance().getAliyunService();
        if(sdkHandler != null && isLogin){
            // The service receives this activity and a secret from OMGameConfig; AuthInitDelayTask
            // is then posted to run 2000 ms later on the main executor.
            sdkHandler.loadUrl(this, OMGameConfig.getInstance().getAliyunSecret());
            ThreadPools.getInstance().getMainExecutor().postDelayed(new AuthInitDelayTask(this), 2000L);
        }else{
            showContentView();
        }
    }

    public final void showContentView(){
        // Both toggles do nothing if either layout has not been bound yet.
        if(contentLayout != null && progressBarLayout != null){
            contentLayout.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.GONE);
        }
    }

    public final void showLoadingView(){
        if(contentLayout != null && progressBarLayout != null){
            contentLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onAuthorized(String code, OMAccountBean accountBean) {
        Logger.log("一键登录授权成功");
        if(isLogin){
            String name = OMGameConfig.getInstance().getRealName();
            String idCard = OMGameConfig.getInstance().getRealCard();
            SdkApiClient.getInstance().thirdAuthLoginWithUser(name, idCard, accountBean.getOpenId(), code, new OMHttpResponseCallback() {

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    ToastUtils.showToast(R.string.m_phone_login_phone_tip3);
                    showContentView();
                }

                @Override
                public void onSuccess(Object result) {
                    OMUserBean user = (OMUserBean) result;
                    OMGameConfig.getInstance().setUser(user);
                    // The result code tells the launching activity that phone login succeeded
                    // before this screen closes.
                    setResult(OMContants.RESPONSE_CODE_PHONE_LOGIN_SUCCESS);
                    finish();
                }
            });
        }else{
            String bindUserId = OMGameConfig.getInstance().getUser().getUser_id();
            SdkApiClient.getInstance().ykBindUser(bindUserId, accountBean.getToken(), code, new OMHttpResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    OMLoginUserBean userBean = (OMLoginUserBean) result;
                    // The bind response carries the user inside a data field, unlike login, which
                    // hands back an OMUserBean directly.
                    OMGameConfig.getInstance().setUser(userBean.getData());

                    ToastUtils.showToast(R.string.m_account_set_tip1);
                    setResult(OMContants.RESPONSE_CODE_PHONE_BIND_SUCCESS);
                    finish();
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    // Error code 20009 gets its own toast and every other code gets the generic
                    // bind-failure toast; both cases bring the form back.
                    if (errorCode == 20009) {
                        ToastUtils.showToast(R.string.m_bind_user_exist_fail);
                    }else{
                        ToastUtils.showToast(R.string.m_bind_fail);
                    }
                    showContentView();
                }
            });
        }
    }

    @Override
    public void onAuthorizeFailed(String tip) {
        // The visibility change is posted to the main executor so it runs on the UI thread,
        // whichever thread reports the failure.
        ThreadPools.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                showContentView();
            }
        });
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // sdkHandler is looked up in both modes, so whenever it is present it is released here,
        // even if loadUrl was never called.
        if(sdkHandler != null){
            sdkHandler.onDestroy();
        }
    }

}
