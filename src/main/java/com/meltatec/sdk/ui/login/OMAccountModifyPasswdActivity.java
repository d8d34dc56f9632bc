/*
 * Collects the old password and a new one typed twice, checks them locally, then posts both to the
 * server's modify_password endpoint. onCreate wires the back row and the modify button to onClick.
 * onClick runs its checks in a fixed order and stops at the first failure with a toast. The modify
 * button stays disabled while the request runs and is enabled again only on failure; success shows
 * a toast and closes the screen.
 */
package com.meltatec.sdk.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.meltatec.sdk.R;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.api.CommonResponseCallback;
import app.api.SdkApiClient;
import app.device.InputMethodUtil;
import app.device.ValidateUtil;
import base.common.view.widget.toast.ToastUtils;
import core.log.Logger;

import java.util.HashMap;

/**
 * Password change for an email-account user: the old password and the new one twice. The server
 * checks the old one; a refusal shows the server's message and leaves the form for another try.
 */
public class OMAccountModifyPasswdActivity extends OMBaseActivity implements View.OnClickListener {

    public EditText oldPasswdEdit, newPasswdEdit, newPasswdAgainEdit;
    public View modifyButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_account_modify_passwd);
        oldPasswdEdit = findViewById(R.id.old_passwd_edittext);
        newPasswdEdit = findViewById(R.id.new_passwd_edittext);
        newPasswdAgainEdit = findViewById(R.id.new_passwd_edittext_again);
        modifyButton = findViewById(R.id.modify_button);

        findViewById(R.id.back_layout).setOnClickListener(this);
        modifyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            finish();
            return;
        }
        // Any view other than the modify button, or a false checkNetwork(), ends the click with
        // nothing sent.
        if (v.getId() != R.id.modify_button || !checkNetwork()) {
            return;
        }
        // Both passwords are trimmed, so outer spaces never reach the server and an entry of only
        // spaces counts as empty.
        String oldPassword = oldPasswdEdit.getText().toString().trim();
        String newPassword = newPasswdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast(R.string.m_account_login_tip2);
            return;
        }
        // Only the new password goes through ValidateUtil; the old one is sent as typed, minus
        // outer spaces, and only the server judges it.
        if (!ValidateUtil.isValidPassword(newPassword)) {
            ToastUtils.showToast(R.string.m_account_login_tip4);
            return;
        }
        // The confirmation gets the same trim before the comparison, so "abc " and "abc" match.
        if (!newPassword.equals(newPasswdAgainEdit.getText().toString().trim())) {
            ToastUtils.showToast(R.string.m_modify_passwd_tip1);
            return;
        }
        InputMethodUtil.hideInputMethod(this);
        // While the request runs the button is disabled, so further taps on it are not delivered
        // and cannot post a second request.
        modifyButton.setEnabled(false);
        SdkApiClient apiClient = SdkApiClient.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        apiClient.postSigned("/sdk/auth/user/modify_password", apiClient.params.withParams(params),
                apiClient.params.headers(), new CommonResponseCallback(new OMHttpResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showToast(R.string.m_modify_passwd_success);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        Logger.log("modify password fail: " + code + " " + message);
                        ToastUtils.showToast(message);
                        // Enabling the button again lets the user correct the form and retry; on
                        // success it stays disabled because the screen closes.
                        modifyButton.setEnabled(true);
                    }
                }));
    }
}
