/*
 * Reads a name and an ID card number, rejects blank or malformed input with a toast before any
 * request, and sends the rest through SdkApiClient.authAgeVerified. The submit button is disabled
 * while that request runs and is enabled again only on failure, because success finishes the
 * screen. onCreate must run first, so the fields and the button exist before onClick reads them.
 */
package com.meltatec.sdk.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMVerifiedBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.api.SdkApiClient;
import app.device.InputMethodUtil;
import app.device.ValidateUtil;
import base.common.view.widget.toast.ToastUtils;
import core.log.Logger;
import sdk.impl.base.ui.login.AuthAgeVerifyCallback;

/**
 * Real-name verification of the logged-in user: name and ID card number, checked as the login's
 * verification checks them. Success stores the user as verified, with the age the server found,
 * and closes the screen; a refusal shows the server's message.
 */
public class OMVerifiedUserActivity extends OMBaseActivity implements View.OnClickListener {

    public EditText nameEdit, cardNumberEdit;
    public View submitButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_verified_user);
        nameEdit = findViewById(R.id.name_edittext);
        cardNumberEdit = findViewById(R.id.card_number_edittext);
        submitButton = findViewById(R.id.verified_submit_button);

        findViewById(R.id.back_layout).setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            finish();
            return;
        }
        // A click on any other view, or a false checkNetwork(), stops here before the input is
        // read.
        if (v.getId() != R.id.verified_submit_button || !checkNetwork()) {
            return;
        }
        // Trimming makes input of only spaces count as empty for the checks below.
        String name = nameEdit.getText().toString().trim();
        String cardNumber = cardNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(R.string.m_verified_tip1);
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils.showToast(R.string.m_verified_tip2);
            return;
        }
        // A number passes only when its length matches the validator that checks it: 15 characters
        // through isValidIdCard15, or 18 through isValidIdCard18. A 16-character number fails both
        // branches and shows tip16.
        if (!(cardNumber.length() == 15 && ValidateUtil.isValidIdCard15(cardNumber))
                && !(cardNumber.length() == 18 && ValidateUtil.isValidIdCard18(cardNumber))) {
            ToastUtils.showToast(R.string.m_verified_tip16);
            return;
        }
        InputMethodUtil.hideInputMethod(this);
        // The button is disabled so a second tap can't send a duplicate request while this one is
        // pending.
        submitButton.setEnabled(false);
        SdkApiClient.getInstance().authAgeVerified(cardNumber, name, new OMHttpResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // The reply is cast to OMVerifiedBean and stored before the screen finishes.
                AuthAgeVerifyCallback.storeVerified((OMVerifiedBean) o);
                ToastUtils.showToast(R.string.m_verified_tip3);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                Logger.log("verify user fail: " + code + " " + message);
                ToastUtils.showToast(message);
                // Only failure enables the button again, so the user can correct the input and
                // resend.
                submitButton.setEnabled(true);
            }
        });
    }
}
