/*
 * Lets the current user attach an email and password to their account. onCreate binds the views
 * and shows the form. onClick validates the input and, if it passes, hides the keyboard, swaps in
 * the progress layout and posts a signed bind request carrying the stored user's id. The response
 * goes to SetAccountCallback through BindUserResponseHandler. A checkbox switches the password
 * between masked and plain text.
 */
package com.meltatec.sdk.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.sdk.core.api.BindUserResponseHandler;
import app.api.SdkApiClient;
import app.sdk.core.ui.login.SetAccountCallback;
import core.log.Logger;
import app.device.ClickUtils;
import app.device.InputMethodUtil;
import app.device.StringUtils;
import app.device.ValidateUtil;
import base.common.view.widget.toast.ToastUtils;

import java.util.HashMap;

public class OMSetAccountActivity extends OMBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    public EditText accountEditText;
    public EditText passwordEditText;
    public Button setAccountButton;
    public LinearLayout backLayout;
    public LinearLayout contentLayout;
    public LinearLayout progressBarLayout;
    public AppCompatCheckBox showPasswordCheckBox;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_set_account);

        accountEditText = findViewById(R.id.email_edittext);
        passwordEditText = findViewById(R.id.passwd_edittext);
        setAccountButton = findViewById(R.id.set_account_button);
        showPasswordCheckBox = findViewById(R.id.show_passwd_checkbox);
        contentLayout = findViewById(R.id.content_layout);
        backLayout = findViewById(R.id.back_layout);
        progressBarLayout = findViewById(R.id.progress_bar_layout);

        backLayout.setOnClickListener(this);
        setAccountButton.setOnClickListener(this);

        showPasswordCheckBox.setOnCheckedChangeListener(this);
        accountEditText.setOnClickListener(this);
        passwordEditText.setOnClickListener(this);

        // The password starts in plain text; only a change of the checkbox masks it, through
        // onCheckedChanged.
        passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        contentLayout.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Only the submit branch checks the network, so back and the input dialogs still work
        // offline.
        if(ClickUtils.isRapidClick()) {
            Logger.log("重复点击不处理");
            return;
        }

        if(view.getId() == R.id.set_account_button){
            if(!checkNetwork()){
                return;
            }

            // Both values are trimmed, so spaces around a password are dropped before validation
            // and before sending.
            String account = accountEditText.getText().toString().trim();
            String password = passwordEditText.getText().toString().trim();

            // Checks run in a fixed order and stop at the first failure; for example, an empty
            // account combined with a bad password shows only the empty-account toast.
            if(TextUtils.isEmpty(account)){
                Logger.log("用户名不能为空");
                ToastUtils.showToast(R.string.m_account_login_tip1);
            } else if(TextUtils.isEmpty(password)){
                Logger.log("密码不能为空");
                ToastUtils.showToast(R.string.m_account_login_tip2);

            } else if(!ValidateUtil.isValidEmail(account)){
                Logger.log("邮箱地址不合法");
                ToastUtils.showToast(R.string.m_account_login_tip3);
                // A bad email is cleared and refocused; a bad password is only cleared.
                accountEditText.setText("");
                accountEditText.requestFocus();
            }else if(!ValidateUtil.isValidPassword(password)){
                Logger.log("密码不合法");
                ToastUtils.showToast(R.string.m_account_login_tip4);
                passwordEditText.setText("");
            }else{
                Logger.log("验证通过开始设置账户请求");
                InputMethodUtil.hideKeyboard(this);
                // The form is hidden before the request; showing it again is left to
                // SetAccountCallback, which receives this activity.
                contentLayout.setVisibility(View.GONE);
                progressBarLayout.setVisibility(View.VISIBLE);
                // Requires OMGameConfig to hold a user; its id is sent as bind_user_id together
                // with login_type account.
                OMUserBean user = OMGameConfig.getInstance().getUser();
                SdkApiClient apiClient = SdkApiClient.getInstance();
                String bindUserId = user.getUser_id();
                SetAccountCallback callback = new SetAccountCallback(this);
                HashMap<String, String> params = new HashMap<>();
                params.put("email", account);
                params.put("password", password);
                params.put("login_type", "account");
                params.put("bind_user_id", bindUserId);
                apiClient.postSigned("/sdk/auth/user/yk_bind_user", apiClient.params.withParams(params),
                        apiClient.params.headers(), new BindUserResponseHandler(callback));
            }
        }else if(view.getId() == R.id.back_layout){
            finish();
        }else if(view.getId() == R.id.email_edittext){
            String content = accountEditText.getText().toString();
            // The dialog opens with the field id, an email input type, a hint and the current text
            // as its starting value.
            startInputDialog(this, accountEditText.getId(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, StringUtils.getString(R.string.m_account_login_input_user_hint), content);
        }else if(view.getId() == R.id.passwd_edittext){
            String content = passwordEditText.getText().toString();
            startInputDialog(this, passwordEditText.getId(), InputType.TYPE_TEXT_VARIATION_PASSWORD, StringUtils.getString(R.string.m_account_login_input_passwd_hint), content);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }
}
