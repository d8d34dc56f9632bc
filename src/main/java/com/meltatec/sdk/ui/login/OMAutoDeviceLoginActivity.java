/*
 * Drives the SDK's full-screen sign-in flow. It fetches system config, runs the runtime-permission
 * and native-environment checks, then tries a token refresh or a device-id login automatically. It
 * falls back to a list of sign-in methods when that fails or when an account change is requested.
 * Six ViewStubs share one screen; the show*View methods leave exactly one of them visible and bind
 * each stub's widgets lazily on its first display. Logins completed here (device id, provider
 * helpers via onAuthorized, the phone screen) go through onLoginUserReady, which stores the user
 * in OMGameConfig and chains checkVisitorBinding, checkRealNameStatus, checkMinorTip and
 * finishLoginFlow, while their failures go through handleLoginFailure.
 */
package com.meltatec.sdk.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.meltatec.omgbase.bean.OMAccountBean;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.open.contants.OMContants;
import com.meltatec.sdk.ui.base.OMBaseActivity;
import com.meltatec.sdk.ui.dialog.OMConfirmDialog;

import app.services.NativeToolkit;
import app.services.ServiceRegistry;
import f.j.c.storage.StorageHandler;
import app.hybrid.core.model.Callback;
import f.j.c.activity.ActivityPlugin;
import f.j.c.dialog.DialogPlugin;
import f.j.core.line.LineLoginHelper;
import core.log.Logger;
import app.sdk.lifecycle.AppPlugin;
import app.device.ClickUtils;
import app.device.InputMethodUtil;
import app.device.StringUtils;
import app.device.ValidateUtil;
import f.j.core.wx.WxLoginHelper;
import base.common.view.widget.toast.ToastUtils;

import app.sdk.flow.SpeedTestRecorder;
import app.sdk.flow.WebNavigator;
import app.api.ConfigResponseHandler;
import app.api.LoginResponseHandler;
import app.api.SdkApiClient;
import sdk.impl.base.session.SessionManager;
import app.tracking.SdkEventReporter;
import gamesdk.core.module.ui.callback.ConfigLoadCallback;
import gamesdk.core.module.ui.callback.EmailLoginCallback;
import gamesdk.core.module.ui.callback.EmailRegisterCallback;
import gamesdk.core.module.ui.callback.PasswordResetCallback;
import gamesdk.core.module.ui.callback.TokenLoginCallback;
import gamesdk.core.module.ui.callback.UnbindCancelListener;
import gamesdk.core.module.ui.callback.UnbindConfirmListener;
import gamesdk.core.module.ui.callback.VerifyCallback;
import gamesdk.core.module.ui.callback.VerifySuccessCallback;
import gamesdk.core.module.ui.callback.VisitorLoginCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements Callback so the provider helpers report back through onAuthorized and
 * onAuthorizeFailed. Implements EasyPermissions.PermissionCallbacks so the permission request made
 * in checkDeviceLoginPermissions resumes the login flow whether it is granted or denied.
 */
public class OMAutoDeviceLoginActivity extends OMBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, Callback,
        EasyPermissions.PermissionCallbacks {

    /**
     * Placeholders for the six screens. Each show*View method sets one stub to VISIBLE, which
     * inflates its layout the first time, and the other five to GONE, so findViewById only finds a
     * screen's widgets after its stub has been shown once.
     */
    public ViewStub progressViewStub;
    public ViewStub loginViewStub;
    public ViewStub registerViewStub;
    public ViewStub forgetPasswdViewStub;
    public ViewStub verifyViewStub;
    public ViewStub emailLoginViewStub;

    // 快速登陆界面
    public LinearLayout progressLayout;
    /**
     * Counts retries chosen from the quick-login failure dialogs. Each retry adds 1, picking
     * relogin resets it to 0, and handleLoginFailure compares it against 5 to decide whether a
     * relogin choice is offered next to retry.
     */
    public int failCount = 0;


    // 登陆试图
    public LinearLayout visitorLoginButton;
    /**
     * Stays null until showLoginListView first runs; that method uses this null check to bind
     * listeners and set button visibility exactly once.
     */
    public FrameLayout loginLayout;
    public LinearLayout googleLoginButton;
    public LinearLayout facebookLoginButton;
    public LinearLayout twitterLoginButton;
    public LinearLayout lineLoginButton;
    public LinearLayout wxLoginButton;
    public LinearLayout deviceLoginButton;
    public LinearLayout emailLoginButton;
    public LinearLayout phoneLoginButton;
    /**
     * Made visible only in change-account or switching mode when isHideClose is false. Its click
     * either returns to the verify view or finishes the activity.
     */
    public LinearLayout closeImageLayout;

    // 邮箱登陆
    public FrameLayout emailLoginLayout;
    public LinearLayout toRegisterLayout;
    /**
     * Toggles masking of loginPasswdEditText through onCheckedChanged.
     */
    public AppCompatCheckBox showLoginPasswdCheckBox;
    /**
     * Clicking these fields goes through onClick to startInputDialog with the field's id, an input
     * type, a hint and the current text; the fields are read again when loginButton is pressed.
     */
    public EditText loginEmailEditText;
    public EditText loginPasswdEditText;
    public TextView forgetPasswdText;
    public Button loginButton;
    public LinearLayout userLoginProtocolLayout;

    // 注册
    public LinearLayout registerLayout;
    public LinearLayout toLoginLayout;
    public AppCompatCheckBox showRegisterPasswdCheckBox;
    public EditText registerEmailEditText;
    public EditText registerPasswdEditText;
    public Button registerButton;

    // 忘记密码
    public LinearLayout forgetPasswdLayout;

    /**
     * Bound by showForgetPasswdView on first display. Its value is trimmed and checked for
     * emptiness and email format before findPassword is sent.
     */
    public EditText forgetEmailEditText;
    public Button findPasswdButton;
    public Button backLoginButton;
    // 验证界面

    public LinearLayout verifiedLayout;
    /**
     * Read by the verified_submit_button branch of onClick. The name must be non-empty, and the
     * card must be 15 or 18 characters and pass the matching ValidateUtil check.
     */
    public EditText verifyNameEditText;
    public EditText verifyCardNumberEditText;
    public TextView verifiedTitleText;
    public Button verifiedSubmitButton;
    /**
     * Shown only when isShowVerifyCancel() was true at the first display of the verify view; its
     * text triggers the verify_cancel_text branch.
     */
    public LinearLayout verifyCancelLayout;
    public TextView verifyCancelText;
    /**
     * Its click sets isAccountSwitching and opens the method list, which turns later failures and
     * the final callback into the account-change variants.
     */
    public LinearLayout verifyChangeAccountLayout;


    /**
     * Read once in onCreate from IS_CHANGE_ACCOUNT. When true, checkRealNameThenLogin skips
     * automatic login, and finishLoginFlow reports changeAccountSuccess instead of loginSuccess.
     */
    public boolean isChangeAccount;
    /**
     * From IS_HIDE_CLOSE; when true it keeps the close button invisible even in change-account
     * mode.
     */
    public boolean isHideClose;

    // 账号是否切换中
    public boolean isAccountSwitching;

    // 登陆帮助类
    public DialogPlugin googleLoginHelper;
    /**
     * Provider helpers fetched from ServiceRegistry in onCreate. A null helper hides its button in
     * showLoginListView and turns its click into a no-op, and onDestroy clears every reference.
     */
    public ActivityPlugin facebookLoginHelper;
    public AppPlugin twitterLoginHelper;
    public LineLoginHelper lineLoginHelper;
    public WxLoginHelper wxLoginHelper;

    /**
     * Also taken from ServiceRegistry; onLoginUserReady calls its remove with the new user's id,
     * guarded by a null check.
     */
    public StorageHandler trackingHelper;

    /**
     * Static entry to the permission step for a given activity. If an earlier pass already
     * finished, it goes straight to checkRealNameThenLogin. Otherwise, when config lists needed
     * permissions that are not all held, it requests them with request code 6000 and lets the
     * EasyPermissions callbacks continue. In every other case it calls onPermissionFlowDone
     * directly.
     */
    public static void checkDeviceLoginPermissions(OMAutoDeviceLoginActivity activity) {
        if (OMGameConfig.getInstance().isRequestPermissionEnd()) {
            // This branch bypasses onPermissionFlowDone, so ServiceRegistry.preInit is not called
            // again on this path.
            activity.checkRealNameThenLogin();
        } else {
            if (OMGameConfig.getInstance().needPermission()) {
                Logger.log("需要申请权限");

                if (!EasyPermissions.hasPermissions(activity, OMGameConfig.getInstance().getNeedPermission())) {
                    // reportAuthority tags the permission outcome: open here, then allow, deny or
                    // not_asking in the two EasyPermissions callbacks.
                    SdkEventReporter.reportAuthority("open");
                    Logger.log("需要申请权限，开始申请权限");
                    // The rationale string is passed to EasyPermissions with the request. The
                    // system's answer comes back through onRequestPermissionsResult, which
                    // forwards it to this activity's callbacks.
                    EasyPermissions.requestPermissions(activity,
                            activity.getString(R.string.rationale_phone_state), 6000,
                            OMGameConfig.getInstance().getNeedPermission());

                } else {
                    Logger.log("权限申请已经通过");
                    activity.onPermissionFlowDone();
                }
            } else {
                Logger.log("不需要申请权限");
                activity.onPermissionFlowDone();
            }
        }
    }

    /**
     * Binds helpers and intent flags, locates the six stubs and shows the spinner before posting
     * the signed system_config request. The time taken just before the request is handed to
     * ConfigLoadCallback together with this activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_auto_device_login);
        SdkEventReporter.reportAppOpen();

        // Any of these helpers may be null; each later use either checks for null or is behind a
        // button hidden when the helper is missing.
        googleLoginHelper = ServiceRegistry.getInstance().getGoogleService();
        facebookLoginHelper = ServiceRegistry.getInstance().getFacebookService();
        twitterLoginHelper = ServiceRegistry.getInstance().getTwitterService();
        lineLoginHelper = ServiceRegistry.getInstance().getLineService();
        wxLoginHelper = ServiceRegistry.getInstance().getWxService();
        trackingHelper = ServiceRegistry.getInstance().getFirebaseService();

        // Both flags default to false when the extra is absent, giving the normal first-login
        // flow.
        isChangeAccount = getIntent().getBooleanExtra("IS_CHANGE_ACCOUNT", false);
        isHideClose = getIntent().getBooleanExtra("IS_HIDE_CLOSE", false);

        progressViewStub = findViewById(R.id.progress_view_sub);
        loginViewStub = findViewById(R.id.login_view_sub);
        registerViewStub = findViewById(R.id.register_view_sub);
        forgetPasswdViewStub = findViewById(R.id.forget_passwd_view_sub);
        verifyViewStub = findViewById(R.id.verify_view_sub);
        emailLoginViewStub = findViewById(R.id.login_email_view_sub);

        // The stubs must be located before this call, because showProgressView dereferences all
        // six of them.
        showProgressView();

        long startTime = System.currentTimeMillis();
        SdkApiClient apiClient = SdkApiClient.getInstance();
        ConfigLoadCallback configLoadCallback = new ConfigLoadCallback(this, startTime);
        // The signed post carries no extra params of its own, only what withParams adds, and the
        // response is parsed by ConfigResponseHandler before reaching the callback.
        apiClient.postSigned("/sdk/system_config/list", apiClient.params.withParams(null),
                apiClient.params.headers(), new ConfigResponseHandler(configLoadCallback));
    }

    /**
     * Refreshes the session from the stored user token. With no stored user or a null token, it
     * reports a device_id click and delegates to startDeviceLogin. Otherwise it reports an auto
     * click, shows the spinner and posts token_refresh_v2 with the unique device id, sending the
     * response to TokenLoginCallback through LoginResponseHandler. This is also the retry target
     * of the quick-login failure dialogs.
     */
    public final void startTokenAutoLogin() {
        if (OMGameConfig.getInstance().getUser() == null ||
                OMGameConfig.getInstance().getUser().getUser_token() == null) {
            // 如果没有用户token，不应该进入token登录流程
            SdkEventReporter.reportClick("device_id");
            startDeviceLogin();
            return;
        }

        SdkEventReporter.reportClick("auto");
        Logger.log("开始token自动登录");
        showProgressView();

        String uniqueId = OMGameConfig.getInstance().getUniqueID();

        SdkApiClient apiClient = SdkApiClient.getInstance();
        TokenLoginCallback tokenLoginCallback = new TokenLoginCallback(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", uniqueId);
        apiClient.postSigned("/sdk/auth/user/token_refresh_v2", apiClient.params.withParams(params),
                apiClient.params.headers(), new LoginResponseHandler(tokenLoginCallback));
    }

    /**
     * Failure handler shared by every login way. It reports the failure, then branches on whether
     * an account change is active. Outside a change, it clears the login flag; auto and device_id
     * failures get blocking dialogs offering retry or relogin, while other ways get a toast chosen
     * by code and a return to the matching screen. Inside a change, it only toasts and returns to
     * the screen, leaving the login flag untouched.
     */
    public final void handleLoginFailure(String loginWay, int code, String msg) {
        SdkEventReporter.reportLoginResult(loginWay, "failure", code);

        // True for a change requested by intent or one started from the verify screen's
        // change-account link.
        boolean isResetView = isChangeAccount || isAccountSwitching;
        if (!isResetView) {
            OMGameConfig.getInstance().setLogin(false);
            // auto comes from token refresh and device_id from device login. Every path in this
            // branch ends in a dialog, and none of them switches screens until the user answers.
            if (TextUtils.equals(loginWay, "auto") || TextUtils.equals(loginWay, "device_id")) {
                // 自动登录流程失败
                if (code == 402) {
                    SdkEventReporter.showConfirmDialog(this, getString(
                            R.string.m_confirm_title), StringUtils.format(R.string.m_token_error_tip_code, code), StringUtils.getString(R.string.m_quick_login_relogin),
                            new OMConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    SdkEventReporter.reportLoginEvent("relogin", "device_id", "failure", code);
                                    failCount = 0;
                                    showLoginListView();
                                }
                            });
                    return;
                }

                // With at least two customer entries, a two-button dialog opens entry 0 on confirm
                // and entry 1 on cancel. With a null list or fewer entries, its single button
                // closes every activity through finishAllActivity. A non-empty server message
                // replaces the default tip.
                if (code == OMContants.RESPONSE_CODE_ACCOUNT_UNAVAILABLE_ERROR) {
                    if (OMGameConfig.getInstance().getCustomerList() != null && OMGameConfig.getInstance().getCustomerList().size() >= 2) {
                        SdkEventReporter.showCustomerDialog(this, null,
                                TextUtils.isEmpty(msg) ? StringUtils.getString(R.string.m_login_fail_tip5) : msg,
                                OMGameConfig.getInstance().getCustomerList().get(0).getCustomerName(),
                                OMGameConfig.getInstance().getCustomerList().get(1).getCustomerName(),
                                new OMConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        WebNavigator.openCustomer(OMAutoDeviceLoginActivity.this,
                                                OMGameConfig.getInstance().getCustomerList().get(0));
                                    }
                                }, new OMConfirmDialog.OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        WebNavigator.openCustomer(OMAutoDeviceLoginActivity.this,
                                                OMGameConfig.getInstance().getCustomerList().get(1));
                                    }
                                }, false, false, true);
                    } else {
                        SdkEventReporter.showConfirmDialog(this, getString(
                                R.string.m_confirm_title), StringUtils.format(R.string.m_login_fail_tip4, StringUtils.getString(R.string.m_kf_email)), getString(
                                R.string.m_confirm_ok_text),
                                new OMConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        MeltatecGameSdk.getInstance().finishAllActivity();
                                    }
                                });
                    }
                    return;
                }


                // Worked example: failCount starts at 0 and each retry adds 1. Failures one
                // through six (failCount 0 to 5) show the retry-only dialog. The seventh
                // consecutive failure, with failCount 6, also offers relogin, which resets the
                // count.
                if (failCount > 5) {
                    SdkEventReporter.showChoiceDialog(this, getString(
                            R.string.m_confirm_title), StringUtils.format(R.string.m_quick_login_fail_tip, code), StringUtils.getString(R.string.m_quick_login_try),
                            StringUtils.getString(R.string.m_quick_login_relogin),
                            new OMConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    SdkEventReporter.reportLoginEvent("retry", "device_id", "failure", code);
                                    failCount++;
                                    // Retry always re-enters startTokenAutoLogin, even after a
                                    // device_id failure. That method falls back to device login
                                    // again when no token is stored.
                                    startTokenAutoLogin();
                                }
                            }, new OMConfirmDialog.OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    SdkEventReporter.reportLoginEvent("relogin", "device_id", "failure", code);
                                    failCount = 0;
                                    showLoginListView();
                                }
                            });
                } else {
                    SdkEventReporter.showConfirmDialog(this, getString(
                            R.string.m_confirm_title), StringUtils.format(R.string.m_quick_login_fail_tip, code), StringUtils.getString(R.string.m_quick_login_try),
                            new OMConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    SdkEventReporter.reportLoginEvent("retry", "device_id", "failure", code);
                                    failCount++;
                                    startTokenAutoLogin();
                                }
                            });
                }
            } else {
                // 其他登录方式显示错误后返回登录页面
                if (code == OMContants.RESPONSE_CODE_ACCOUNT_NO_EXIST) {
                    // Same code-to-toast mapping as the change branch below, except that an
                    // unavailable account gets the customer dialog and returns without changing
                    // screen.
                    ToastUtils.showToast(R.string.m_login_fail_tip1);
                } else if (code == OMContants.RESPONSE_CODE_ACCOUNT_PASSWD_ERROR) {
                    ToastUtils.showToast(R.string.m_login_fail_tip2);
                } else if (code == OMContants.RESPONSE_CODE_ACCOUNT_CLOSE_ERROR || code == OMContants.RESPONSE_CODE_ACCOUNT_VERIFY_ERROR) {
                    // For closed or verify-error accounts the server's own message is shown as
                    // received.
                    ToastUtils.showToast(msg);
                } else if (code == OMContants.RESPONSE_CODE_GET_AUTH_ERROR) {
                    // This is the code onAuthorizeFailed passes when a provider helper fails, so
                    // helper failures land here with a fixed string-resource toast.
                    ToastUtils.showToast(R.string.m_login_fail_tip3);
                } else if (code == OMContants.RESPONSE_CODE_ACCOUNT_UNAVAILABLE_ERROR) {
                    if (OMGameConfig.getInstance().getCustomerList() != null && OMGameConfig.getInstance().getCustomerList().size() >= 2) {
                        SdkEventReporter.showCustomerDialog(this, null,
                                TextUtils.isEmpty(msg) ? StringUtils.getString(R.string.m_login_fail_tip5) : msg,
                                OMGameConfig.getInstance().getCustomerList().get(0).getCustomerName(),
                                OMGameConfig.getInstance().getCustomerList().get(1).getCustomerName(),
                                new OMConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        WebNavigator.openCustomer(OMAutoDeviceLoginActivity.this,
                                                OMGameConfig.getInstance().getCustomerList().get(0));
                                    }
                                }, new OMConfirmDialog.OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        WebNavigator.openCustomer(OMAutoDeviceLoginActivity.this,
                                                OMGameConfig.getInstance().getCustomerList().get(1));
                                    }
                                }, false, false, true);
                    } else {
                        SdkEventReporter.showConfirmDialog(this, getString(
                                R.string.m_confirm_title), StringUtils.format(R.string.m_login_fail_tip4, StringUtils.getString(R.string.m_kf_email)), getString(
                                R.string.m_confirm_ok_text),
                                new OMConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        MeltatecGameSdk.getInstance().finishAllActivity();
                                    }
                                });
                    }
                    return;
                } else {
                    ToastUtils.showToast(R.string.m_login_fail_tip);
                }
                // account failures return to the email form; every other way, including the
                // provider helpers and visitor login, returns to the method list.
                if (TextUtils.equals(loginWay, "account")) {
                    showEmailLoginView();
                } else {
                    showLoginListView();
                }
            }
        } else {
            // 切换账号流程显示错误后返回登录页面
            if (code == OMContants.RESPONSE_CODE_ACCOUNT_NO_EXIST) {
                // In a change, unknown codes fall back to the server message, or to the generic
                // tip when that message is empty; no customer dialog is shown for any code.
                ToastUtils.showToast(R.string.m_login_fail_tip1);
            } else if (code == OMContants.RESPONSE_CODE_ACCOUNT_PASSWD_ERROR) {
                ToastUtils.showToast(R.string.m_login_fail_tip2);
            } else if (code == OMContants.RESPONSE_CODE_ACCOUNT_CLOSE_ERROR || code == OMContants.RESPONSE_CODE_ACCOUNT_VERIFY_ERROR) {
                ToastUtils.showToast(msg);
            } else if (code == OMContants.RESPONSE_CODE_GET_AUTH_ERROR) {
                ToastUtils.showToast(R.string.m_login_fail_tip3);
            } else {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(R.string.m_login_fail_tip);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
            if (TextUtils.equals(loginWay, "account")) {
                showEmailLoginView();
            } else {
                showLoginListView();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Marks the permission step finished so checkDeviceLoginPermissions skips it on later runs. It
     * then pre-initialises the registered services with the application and debug flag, and
     * continues to checkRealNameThenLogin. It runs whether permissions were granted, denied or not
     * needed.
     */
    public final void onPermissionFlowDone() {
        Logger.log("权限申请完成");
        OMGameConfig.getInstance().setRequestPermissionEnd(true);

        ServiceRegistry.getInstance().preInit(MeltatecGameSdk.getInstance().getApplication(),
                OMGameConfig.getInstance().isDebug());
        checkRealNameThenLogin();
    }

    /**
     * Gate before any login attempt. If NativeToolkit.checkNativeEnv fails, only a dialog that
     * closes every activity is shown. Change-account mode goes straight to the method list. Normal
     * mode shows the verify form first when isAutiAddiction and isVerifyUserBeforeLogin are both
     * on and the stored real name or card is empty; otherwise it starts token auto-login.
     */
    public final void checkRealNameThenLogin() {
        if (NativeToolkit.checkNativeEnv(this)) {
            if (isChangeAccount) {
                SdkEventReporter.reportAppOpen();
                // 切换账号
                showLoginListView();
            } else {
                if (OMGameConfig.getInstance().isAutiAddiction() &&
                        OMGameConfig.getInstance().isVerifyUserBeforeLogin() &&
                        (TextUtils.isEmpty(OMGameConfig.getInstance().getRealName()) || TextUtils.isEmpty(OMGameConfig.getInstance().getRealCard()))
                ) {
                    showVerifyView();
                } else {
                    startTokenAutoLogin();
                }
            }
        } else {
            SdkEventReporter.showConfirmDialog(this, getString(
                    R.string.m_confirm_title), getString(R.string.m_sign_tip), getString(
                    R.string.m_confirm_ok_text),
                    new OMConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            MeltatecGameSdk.getInstance().finishAllActivity();
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reports allow and continues the flow through onPermissionFlowDone.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Logger.log("onPermissionsGranted:" + requestCode + ":" + perms.size());
        SdkEventReporter.reportAuthority("allow");
        onPermissionFlowDone();
    }

    /**
     * A denial does not stop login. After reporting deny, or reporting not_asking and opening the
     * app settings dialog when any permission is permanently refused, the flow still continues
     * through onPermissionFlowDone.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Logger.log("onPermissionsDenied:" + requestCode + ":" + perms.size());

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            SdkEventReporter.reportAuthority("not_asking");
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            SdkEventReporter.reportAuthority("deny");
        }

        onPermissionFlowDone();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // EasyPermissions handles the request result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passing this activity as receiver is what routes the result to onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Each non-null provider helper receives every result regardless of request code; the google
     * and line helpers also get their login-way tag and this activity as callback. Three request
     * codes then resume the flow in this activity: 2000, 2001 and the phone-login code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (googleLoginHelper != null) {
            googleLoginHelper.handleResult(requestCode, resultCode, data, "gp",
                    this);
        }
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode,
                    data);
        }
        if (twitterLoginHelper != null) {
            twitterLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (lineLoginHelper != null) {
            lineLoginHelper.handleActivityResult(requestCode, resultCode, data, "ln",
                    this);
        }


        // Request code 2000 resumes at checkRealNameStatus, the same step checkVisitorBinding
        // reaches when no bind prompt is shown.
        if(requestCode==2000){
            Logger.log("绑定页面完成，检查实名认证");
            checkRealNameStatus();
        }

        // Request code 2001 skips the real-name check and goes to checkMinorTip, which ends in
        // finishLoginFlow.
        if(requestCode==2001){
            Logger.log("实名认证完成，关闭登录页面");
            checkMinorTip();
        }

        if (requestCode == OMContants.REQUEST_CODE_PHONE_LOGIN) {
            if (resultCode == OMContants.RESPONSE_CODE_PHONE_LOGIN_SUCCESS) {
                Logger.log("手机账户登录成功");
                // The phone result carries no user object; the user is read back from
                // OMGameConfig, so the phone screen must have stored it before returning success.
                // Any other result code returns to the method list.
                onLoginUserReady("phone_code", OMGameConfig.getInstance().getUser());
            } else {
                showLoginListView();
            }
        }

    }

    /**
     * Checked shows the password as plain text; unchecked masks it. Only the two checkboxes
     * registered in the email and register views call this method.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.show_login_passwd_checkbox) {
            Logger.log("显示关闭登录密码");
            loginPasswdEditText.setTransformationMethod(!isChecked ?
                    PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        } else if (buttonView.getId() == R.id.show_register_passwd_checkbox) {
            Logger.log("显示关闭注册密码");
            registerPasswdEditText.setTransformationMethod(!isChecked ?
                    PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Logs in by device id. It shows the spinner and sends the stored real name, card and unique
     * id through thirdAuthLoginWithUser with way device_id. Success hands the OMUserBean to
     * onLoginUserReady, and failure goes to handleLoginFailure, both tagged device_id.
     */
    public final void startDeviceLogin() {
        Logger.log("开始设备号登录");

        showProgressView();

        String realName = OMGameConfig.getInstance().getRealName();
        String realCard = OMGameConfig.getInstance().getRealCard();
        String deviceId = OMGameConfig.getInstance().getUniqueID();

        OMHttpResponseCallback loginResponseCallback = new OMHttpResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The success object is cast directly, so the client must deliver an OMUserBean
                // here.
                OMUserBean baseUserInfo = (OMUserBean) obj;
                onLoginUserReady("device_id", baseUserInfo);
            }

            @Override
            public void onFail(int code, String msg) {
                handleLoginFailure("device_id", code, msg);
            }
        };

        SdkApiClient.getInstance().thirdAuthLoginWithUser(realName,
                realCard, deviceId, "device_id", loginResponseCallback
                );
    }

    /**
     * Shows a notice before finishing when minor tips are not hidden, isAutiAddiction is on, the
     * user's authentication status is 1 and isAge_status is false. Confirming the notice, or any
     * other case, calls finishLoginFlow. It dereferences the stored user directly, so a user must
     * already be set.
     */
    public final void checkMinorTip() {
        Logger.log("检查未成年提示");
        OMUserBean baseUserInfo = OMGameConfig.getInstance().getUser();

        if (!OMGameConfig.getInstance().isHideMinorTip() &&
                OMGameConfig.getInstance().isAutiAddiction() &&
                baseUserInfo.getAuthentication_status() == 1 &&
                !baseUserInfo.isAge_status()) {
                SdkEventReporter.showNoticeDialog(this,
                        getString(R.string.m_confirm_title),
                        getString(R.string.m_verified_tip12),
                        getString(
                                R.string.m_verified_tip13),
                        new OMConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finishLoginFlow();
                            }
                        },true);
        } else {
            finishLoginFlow();
        }
    }

    /**
     * Final step of the login chain. It records the first login time if none is stored and
     * notifies the game through loginSuccess, or changeAccountSuccess in change or switching mode.
     * Then it ends the session begun in onLoginUserReady, reports the user and closes all SDK
     * activities.
     */
    public final void finishLoginFlow() {
        // checkVisitorBinding already sets this for isYk() users on their first login, so for them
        // the stored value is positive by the time this runs.
        if (OMGameConfig.getInstance().getFirstLoginTime() <= 0) {
            // 首次登录
            OMGameConfig.getInstance().setFirstLoginTime(System.currentTimeMillis());
        }

        OMUserBean baseUserInfo = OMGameConfig.getInstance().getUser();
        // isAccountSwitching counts as an account change here too, so a change begun from the
        // verify screen reports changeAccountSuccess.
        if (!isChangeAccount && !isAccountSwitching) {
            OMSdkCallbackManager.getInstance().loginSuccess(
                    SdkEventReporter.buildLoginResult(baseUserInfo));
        } else {
            OMSdkCallbackManager.getInstance().changeAccountSuccess(
                    SdkEventReporter.buildLoginResult(baseUserInfo));
        }

        // Ends the session started in onLoginUserReady; it runs before finishAllSdkActivity closes
        // this activity.
        SessionManager.getInstance().endSession();
        SdkEventReporter.reportLoginUser(baseUserInfo);

        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }

    /**
     * Post-login real-name check. Only when isAutiAddiction is on and isVerifyUserBeforeLogin is
     * off does an authentication status other than 1 open the verify form. Every other case moves
     * on to checkMinorTip.
     */
    public final void checkRealNameStatus() {
        OMUserBean baseUserInfo = OMGameConfig.getInstance().getUser();
        if (OMGameConfig.getInstance().isAutiAddiction() &&
                !OMGameConfig.getInstance().isVerifyUserBeforeLogin()) {
            // 开启了实名认证
            if (baseUserInfo.getAuthentication_status() != 1) {
                Logger.log("当前未完成实名认证，提示将打开实名认证页面");
                showVerifyView();
            } else {
                checkMinorTip();
            }
        } else {
            // 关闭了实名认证
            Logger.log("实名认证系统关闭");
            checkMinorTip();
        }
    }

    /**
     * Common success path. The user is stored before checkVisitorBinding, which reads it back, and
     * the session starts before that chain can reach finishLoginFlow, which ends it.
     * checkVisitorBinding runs synchronously, so when no dialog or verify form is needed,
     * finishLoginFlow may already have run before the success report, setFirstLaunch(false) and
     * requestAuthConfig execute.
     */
    public final void onLoginUserReady(String loginWay, OMUserBean baseUserInfo) {
        if (trackingHelper != null) {
            trackingHelper.remove(baseUserInfo.getUser_id());
        }
        Logger.log("用户登录成功id:" + baseUserInfo.getUser_id());
        OMGameConfig.getInstance().setUser(baseUserInfo);
        SpeedTestRecorder.recordSpeedTestIfNeeded();
        SessionManager.getInstance().startSession(getApplicationContext());
        checkVisitorBinding();
        SdkEventReporter.reportLoginSuccess(loginWay, "success",
                baseUserInfo.isRegister());
        OMGameConfig.getInstance().setFirstLaunch(false);
        SdkEventReporter.requestAuthConfig();
    }

    /**
     * Decides whether to prompt an isYk() user to bind an account; otherwise it continues to
     * checkRealNameStatus. On the very first login it only stores the time. Later, a prompt needs
     * the first login to be over seven days old, no prompt on today's date yet, and fewer than
     * three prompts so far. Showing one bumps the count and records the time, and the dialog's
     * listeners then take over the flow.
     */
    public final void checkVisitorBinding() {
        // 检查游客绑定提示
        boolean showBindTip = true;
        if (OMGameConfig.getInstance().getUser().isYk()) {
            Logger.log("当前用户是游客，提示绑定账户");
            long firstLoginTime = OMGameConfig.getInstance().getFirstLoginTime();
            if (firstLoginTime <= 0) {
                OMGameConfig.getInstance().setFirstLoginTime(System.currentTimeMillis());
                Logger.log("首次登录成功,不提示");
                showBindTip = false;
                Logger.log("当前用户是游客，检查实名认证");
            } else {
                Logger.log("当前用户是游客，不是首次登录");
                // 7 * 24 * 3600 * 1000 is 604,800,000 ms, within int range, so the int product is
                // exact before it widens to long for the comparison.
                if (System.currentTimeMillis() - firstLoginTime > 7 * 24 * 3600 * 1000) {
                    Logger.log("当前用户是游客，距离首次登录大于7天");
                    // Comparing yyyy-MM-dd strings in the default time zone allows one prompt per
                    // calendar day. A tip at 23:59 and a login at 00:01 the next day count as
                    // different days.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    long lastTipTime = OMGameConfig.getInstance().getYkTipLastTime();
                    Date lastTipDate = new Date(lastTipTime);
                    Date currentDate = new Date(System.currentTimeMillis());
                    String lastTipDateStr = format.format(lastTipDate);
                    String currentDateStr = format.format(currentDate);
                    Logger.log("lastTipDateStr:" + lastTipDateStr);
                    Logger.log("currentDateStr:" + currentDateStr);
                    if (currentDateStr.equals(lastTipDateStr)) {
                        showBindTip = false;
                        Logger.log("当前用户是游客，今天已经提醒过了");
                    } else {
                        int tipCount = OMGameConfig.getInstance().getYkTipCount();
                        // tipCount values 0, 1 and 2 each allow a prompt and become 1, 2 and 3; at
                        // 3 no further prompt is shown. The count and time are saved before the
                        // dialog appears.
                        if (tipCount < 3) {
                            OMGameConfig.getInstance().setYkTipCount(tipCount + 1);
                            OMGameConfig.getInstance().setYkTipLastTime(System.currentTimeMillis());
                            Logger.log("当前用户是游客，显示提醒");
                        } else {
                            showBindTip = false;
                            Logger.log("当前用户是游客，提醒次数已经大于三次了");
                        }
                    }
                } else {
                    showBindTip = false;
                    Logger.log("当前用户是游客，距离首次登录小于7天");
                }
            }
        } else {
            showBindTip = false;
            Logger.log("当前用户是不是游客，检查实名认证");
        }

        if (showBindTip) {
            // 显示提示框
            SdkEventReporter.showChoiceDialog(this,
                    getString(R.string.m_confirm_title),
                    getString(R.string.m_pay_unbind_tip),
                    getString(R.string.m_pay_unbind_tip_ok),
                    getString(R.string.m_pay_unbind_tip_cancel),
                    new UnbindConfirmListener(this),
                    new UnbindCancelListener(this)
            );

        } else {
            checkRealNameStatus();
        }
    }

    /**
     * Clears every helper and tracking reference held by this activity once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (googleLoginHelper != null) {
            googleLoginHelper = null;
        }

        if (twitterLoginHelper != null) {
            twitterLoginHelper = null;
        }

        if (facebookLoginHelper != null) {
            facebookLoginHelper.onStart();
            facebookLoginHelper = null;
        }

        if (lineLoginHelper != null) {
            lineLoginHelper = null;
        }

        if (wxLoginHelper != null) {
            wxLoginHelper = null;
        }

        if (trackingHelper != null) {
            trackingHelper = null;
        }
    }

    /**
     * Called by a provider helper once it has an account. The helper's login-way tag and the
     * account's open id go through thirdAuthLoginWithUser with the stored real name and card. The
     * result reaches onLoginUserReady or handleLoginFailure under that same tag.
     */
    @Override
    public void onAuthorized(String loginWay, OMAccountBean accountBean) {
        Logger.log("登录成功:" + loginWay);
        showProgressView();

        String realName = OMGameConfig.getInstance().getRealName();
        String realCard = OMGameConfig.getInstance().getRealCard();

        SdkApiClient.getInstance().thirdAuthLoginWithUser(realName, realCard, accountBean.getOpenId(), loginWay,
                new OMHttpResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        OMUserBean baseUserInfo = (OMUserBean) obj;
                        onLoginUserReady(loginWay, baseUserInfo);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        handleLoginFailure(loginWay, code, msg);
                    }
                });
    }

    /**
     * Maps any helper failure to RESPONSE_CODE_GET_AUTH_ERROR. The message passed here is not
     * displayed, because that code toasts a string resource in both branches of
     * handleLoginFailure.
     */
    @Override
    public void onAuthorizeFailed(String loginWay) {
        Logger.log("登录失败:"+loginWay);
        handleLoginFailure(loginWay, OMContants.RESPONSE_CODE_GET_AUTH_ERROR, "获取授权失败");
    }

    /**
     * Consumes the back key on every screen, so this activity cannot be dismissed that way; other
     * keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 进行按键拦截
            Logger.log("点击返回按键");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Hides the other five stubs before showing this one, then binds its widgets once, guarded by
     * the null layout field. The email field, back button and find button all route to onClick.
     */
    public final void showForgetPasswdView() {
        progressViewStub.setVisibility(View.GONE);
        emailLoginViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.VISIBLE);

        if (forgetPasswdLayout == null) {
            Logger.log("Forget View 初始化");
            forgetPasswdLayout = findViewById(R.id.forget_passwd_layout);
            findPasswdButton = findViewById(R.id.find_passwd_button);
            backLoginButton = findViewById(R.id.back_login_button);
            forgetEmailEditText = findViewById(R.id.forget_email_edittext);
            forgetEmailEditText.setOnClickListener(this);
            backLoginButton.setOnClickListener(this);
            findPasswdButton.setOnClickListener(this);
        }
    }

    /**
     * Binds the email form on first display. Its close button returns to the method list, and its
     * protocol link opens the judge URL.
     */
    public final void showEmailLoginView() {
        progressViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        emailLoginViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        emailLoginViewStub.setVisibility(View.VISIBLE);

        if (emailLoginLayout == null) {
            emailLoginLayout = findViewById(R.id.login_email_layout);
            toRegisterLayout = findViewById(R.id.to_register_layout);
            showLoginPasswdCheckBox = findViewById(R.id.show_login_passwd_checkbox);
            loginEmailEditText = findViewById(R.id.login_email_edittext);
            loginPasswdEditText = findViewById(R.id.login_passwd_edittext);
            forgetPasswdText = findViewById(R.id.forget_passwd_text);
            loginButton = findViewById(R.id.login_button);
            userLoginProtocolLayout = findViewById(R.id.user_login_protocol_layout);

            LinearLayout emailCloseLayout = findViewById(R.id.email_close_image_layout);
            emailCloseLayout.setOnClickListener(this);


            loginPasswdEditText.setOnClickListener(this);
            loginEmailEditText.setOnClickListener(this);
            userLoginProtocolLayout.setOnClickListener(this);

            showLoginPasswdCheckBox.setOnCheckedChangeListener(this);
            toRegisterLayout.setOnClickListener(this);
            forgetPasswdText.setOnClickListener(this);
            loginButton.setOnClickListener(this);

        }
    }

    /**
     * Binds the method list once and decides at that moment which buttons are visible. Each
     * provider button needs both its config flag and a non-null helper, while the phone, visitor,
     * device and email buttons follow config alone.
     */
    public final void showLoginListView() {
        progressViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        emailLoginViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.VISIBLE);

        if (loginLayout == null) {
            Logger.log("Login List View 初始化");
            loginLayout = findViewById(R.id.login_layout);
            visitorLoginButton = findViewById(R.id.visitor_login_button);
            deviceLoginButton = findViewById(R.id.device_login_button);
            googleLoginButton = findViewById(R.id.google_login_button);
            facebookLoginButton = findViewById(R.id.facebook_login_button);
            twitterLoginButton = findViewById(R.id.twitter_login_button);
            lineLoginButton = findViewById(R.id.line_login_button);
            wxLoginButton = findViewById(R.id.wx_login_button);
            phoneLoginButton = findViewById(R.id.phone_login_button);

            emailLoginButton = findViewById(R.id.email_login_button);

            closeImageLayout = findViewById(R.id.close_image_layout);

            visitorLoginButton.setOnClickListener(this);
            googleLoginButton.setOnClickListener(this);
            facebookLoginButton.setOnClickListener(this);
            twitterLoginButton.setOnClickListener(this);
            lineLoginButton.setOnClickListener(this);
            wxLoginButton.setOnClickListener(this);
            phoneLoginButton.setOnClickListener(this);
            deviceLoginButton.setOnClickListener(this);
            emailLoginButton.setOnClickListener(this);

            // Close is offered only in change or switching mode and only when isHideClose is
            // false. Like the rest of this block, this is evaluated on the first display of the
            // list only.
            if (isChangeAccount || isAccountSwitching) {

                if (!isHideClose) {
                    closeImageLayout.setVisibility(View.VISIBLE);
                    closeImageLayout.setOnClickListener(this);
                } else {
                    closeImageLayout.setVisibility(View.INVISIBLE);
                }

            } else {
                closeImageLayout.setVisibility(View.INVISIBLE);
            }

            if (OMGameConfig.getInstance().isFacebookLogin() && facebookLoginHelper != null) {
                facebookLoginButton.setVisibility(View.VISIBLE);
            } else {
                facebookLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isGoogleLogin() && googleLoginHelper != null) {
                googleLoginButton.setVisibility(View.VISIBLE);
            } else {
                googleLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isLineLogin() && lineLoginHelper != null) {
                lineLoginButton.setVisibility(View.VISIBLE);
            } else {
                lineLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isTwitterLogin() && twitterLoginHelper != null) {
                twitterLoginButton.setVisibility(View.VISIBLE);
            } else {
                twitterLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isWxLogin() && wxLoginHelper != null) {
                wxLoginButton.setVisibility(View.VISIBLE);
            } else {
                wxLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isPhoneLogin()) {
                phoneLoginButton.setVisibility(View.VISIBLE);
            } else {
                phoneLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isYKLogin()) {
                visitorLoginButton.setVisibility(View.VISIBLE);
            } else {
                visitorLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isDeviceLogin()) {
                deviceLoginButton.setVisibility(View.VISIBLE);
            } else {
                deviceLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isAccountLogin()) {
                emailLoginButton.setVisibility(View.VISIBLE);
            } else {
                emailLoginButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shown while a request or the phone screen is pending. Its layout gets this activity as click
     * listener, but a click on it matches no branch in onClick.
     */
    public final void showProgressView() {
        progressViewStub.setVisibility(View.VISIBLE);
        emailLoginViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);

        if (progressLayout == null) {
            Logger.log("Progress View 初始化");
            progressLayout = findViewById(R.id.progress_layout);
            progressLayout.setOnClickListener(this);
        }
    }


    /**
     * Binds the registration form once. The password field starts with its text shown, before any
     * checkbox change.
     */
    public final void showRegisterView() {
        progressViewStub.setVisibility(View.GONE);
        emailLoginViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.VISIBLE);

        if (registerLayout == null) {
            Logger.log("Register View 初始化");
            registerLayout = findViewById(R.id.register_layout);
            toLoginLayout = findViewById(R.id.to_login_layout);
            showRegisterPasswdCheckBox = findViewById(R.id.show_register_passwd_checkbox);
            registerEmailEditText = findViewById(R.id.register_email_edittext);
            registerPasswdEditText = findViewById(R.id.register_passwd_edittext);
            registerButton = findViewById(R.id.register_button);

            LinearLayout protocolLayout = findViewById(R.id.user_register_protocol_layout);
            protocolLayout.setOnClickListener(this);

            registerEmailEditText.setOnClickListener(this);
            registerPasswdEditText.setOnClickListener(this);
            toLoginLayout.setOnClickListener(this);
            registerButton.setOnClickListener(this);
            showRegisterPasswdCheckBox.setOnCheckedChangeListener(this);

            registerPasswdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }


    /**
     * Binds the real-name form once. The title is rendered from HTML, and the cancel link's
     * visibility is fixed from isShowVerifyCancel() at that first display.
     */
    public final void showVerifyView() {
        progressViewStub.setVisibility(View.GONE);
        emailLoginViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.VISIBLE);

        if (verifiedLayout == null) {
            Logger.log("Verify View 初始化");
            verifiedLayout = findViewById(R.id.verified_layout);
            verifyNameEditText = findViewById(R.id.verify_name_edittext);
            verifyCardNumberEditText = findViewById(R.id.verify_card_number_edittext);
            verifiedTitleText = findViewById(R.id.verified_title_text);
            verifiedSubmitButton = findViewById(R.id.verified_submit_button);
            verifyCancelText = findViewById(R.id.verify_cancel_text);
            verifyCancelLayout = findViewById(R.id.verify_cancel_layout);

            verifyChangeAccountLayout = findViewById(R.id.verify_change_account_layout);

            verifiedTitleText.setText(Html.fromHtml(StringUtils.getString(R.string.m_user_verify_title)));
            verifyCancelLayout.setVisibility(OMGameConfig.getInstance().isShowVerifyCancel() ? View.VISIBLE : View.GONE);


            verifyChangeAccountLayout.setOnClickListener(this);

            verifyNameEditText.setOnClickListener(this);
            verifyCardNumberEditText.setOnClickListener(this);
            verifiedSubmitButton.setOnClickListener(this);
            verifyCancelText.setOnClickListener(this);
        }
    }


    /**
     * Single click dispatcher for every bound widget. Clicks are dropped when checkNetwork() fails
     * or ClickUtils reports a fast double click, and both checks also apply to input fields and
     * navigation links. Branches switch screens, validate input and send a request behind the
     * spinner, start a provider helper, or open the input dialog for a field.
     */
    @Override
    public void onClick(View v) {
        Logger.log("onClick id:" + v.getId());
        if (!checkNetwork()) {
            Logger.log("net has error");
            return;
        }

        if (ClickUtils.isFastDoubleClick()) {
            Logger.log("fast double click");
            return;
        }

        if (v.getId() == R.id.to_register_layout) {
            Logger.log("to register view");
            showRegisterView();
        } else if (v.getId() == R.id.close_image_layout) {
            Logger.log("close page");

            // A change started from the verify screen returns to that screen; otherwise the
            // activity just finishes.
            if (isAccountSwitching) {
                showVerifyView();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.user_login_protocol_layout ||
                v.getId() == R.id.user_register_protocol_layout) {
            Logger.log("open url");
            WebNavigator.openUrl(this,OMGameConfig.getInstance().getJudgeUrl(),getString(R.string.m_user_protocol_text),true);
        } else if (v.getId() == R.id.to_login_layout) {
            Logger.log("to login view");
            showEmailLoginView();
        } else if (v.getId() == R.id.verify_change_account_layout) {
            isAccountSwitching = true;
            showLoginListView();
        } else if (v.getId() == R.id.back_login_button) {
            showEmailLoginView();
        } else if (v.getId() == R.id.forget_passwd_text) {
            showForgetPasswdView();
        } else if (v.getId() == R.id.find_passwd_button) {
            // Validation order is empty first, then format; either error moves focus back to the
            // field and sends no request.
            String email = forgetEmailEditText.getText().toString().trim();

            if (TextUtils.isEmpty(email)) {
                Logger.log("邮箱不能为空");
                ToastUtils.showToast(R.string.m_account_login_tip1);
                forgetEmailEditText.requestFocus();
            } else if (!ValidateUtil.isEmail(email)) {
                Logger.log("邮箱地址不合法");
                ToastUtils.showToast(R.string.m_account_login_tip3);
                forgetEmailEditText.requestFocus();
            } else {
                InputMethodUtil.hideSoftInput(this);
                Logger.log("验证通过开始找回密码请求");

                showProgressView();
                SdkApiClient.getInstance().findPassword(email, new PasswordResetCallback(this));
            }
        } else if (v.getId() == R.id.register_button) {
            // Checks run in this order: empty email, empty password, email format, password rule.
            // A password that breaks the rule is cleared. Registration sends the stored real name
            // and card along with the credentials.
            String email = registerEmailEditText.getText().toString().trim();
            String passwd = registerPasswdEditText.getText().toString().trim();

            if (TextUtils.isEmpty(email)) {
                Logger.log("用户名不能为空");
                ToastUtils.showToast(R.string.m_account_login_tip1);
            } else if (TextUtils.isEmpty(passwd)) {
                Logger.log("密码不能为空");
                ToastUtils.showToast(R.string.m_account_login_tip2);
            } else if (!ValidateUtil.isEmail(email)) {
                Logger.log("邮箱地址不合法");
                ToastUtils.showToast(R.string.m_account_login_tip3);
                registerEmailEditText.requestFocus();
            } else if (!ValidateUtil.isPassword(passwd)) {
                Logger.log("密码不合法");
                ToastUtils.showToast(R.string.m_account_login_tip4);
                registerPasswdEditText.setText("");
                registerPasswdEditText.requestFocus();
            } else {
                Logger.log("验证通过开始注册请求");
                InputMethodUtil.hideSoftInput(this);
                showProgressView();

                String realName = OMGameConfig.getInstance().getRealName();
                String realCard = OMGameConfig.getInstance().getRealCard();

                SdkApiClient.getInstance().ykRegister(realName,
                        realCard, email, passwd, new EmailRegisterCallback(this));
            }
        } else if (v.getId() == R.id.email_login_button) {
            showEmailLoginView();
        } else if (v.getId() == R.id.email_close_image_layout) {
            showLoginListView();
        } else if (v.getId() == R.id.device_login_button) {
            SdkEventReporter.reportClick("device_id");

            startDeviceLogin();
        } else if (v.getId() == R.id.login_button) {
            SdkEventReporter.reportClick("account");

            // Same checks and order as registration, but every error also moves focus to the
            // failing field.
            String email = loginEmailEditText.getText().toString().trim();
            String passwd = loginPasswdEditText.getText().toString().trim();

            if (TextUtils.isEmpty(email)) {
                Logger.log("用户名不能为空");
                ToastUtils.showToast(R.string.m_account_login_tip1);
                loginEmailEditText.requestFocus();
            } else if (TextUtils.isEmpty(passwd)) {
                Logger.log("密码不能为空");
                ToastUtils.showToast(R.string.m_account_login_tip2);
                loginPasswdEditText.requestFocus();
            } else if (!ValidateUtil.isEmail(email)) {
                Logger.log("邮箱地址不合法");
                ToastUtils.showToast(R.string.m_account_login_tip3);
                loginEmailEditText.requestFocus();
            } else if (!ValidateUtil.isPassword(passwd)) {
                Logger.log("密码不合法");
                ToastUtils.showToast(R.string.m_account_login_tip4);
                loginPasswdEditText.setText("");
                loginPasswdEditText.requestFocus();
            } else {
                InputMethodUtil.hideSoftInput(this);
                Logger.log("验证通过开始登录请求");
                showProgressView();

                String realName = OMGameConfig.getInstance().getRealName();
                String realCard = OMGameConfig.getInstance().getRealCard();
                SdkApiClient.getInstance().emailLogin(realName, realCard, email, passwd,
                        new EmailLoginCallback(this));
            }
        } else if (v.getId() == R.id.visitor_login_button) {
            SdkEventReporter.reportClick("yk");

            Logger.log("开始游客登录");
            showProgressView();

            String realName = OMGameConfig.getInstance().getRealName();
            String realCard = OMGameConfig.getInstance().getRealCard();
            // Needs no input; only the stored real name and card go with the request.
            SdkApiClient.getInstance().ykAccountLogin(realName, realCard,
                    new VisitorLoginCallback(this));
        } else if (v.getId() == R.id.google_login_button) {
            SdkEventReporter.reportClick("gp");
            // Provider clicks are reported even when the helper is null, in which case nothing
            // else happens.
            if (googleLoginHelper != null) {
                googleLoginHelper.showDialog(this,
                        OMGameConfig.getInstance().getGoogleClientId(),
                        "gp",
                        this
                );
            }
        } else if (v.getId() == R.id.facebook_login_button) {
            SdkEventReporter.reportClick("fc");
            if (facebookLoginHelper != null) {
                facebookLoginHelper.startActivity(this,
                        "fc", this);
            }
        } else if (v.getId() == R.id.twitter_login_button) {
            SdkEventReporter.reportClick("tw");
            if (twitterLoginHelper != null) {
                twitterLoginHelper.launch(this,
                        OMGameConfig.getInstance().getTwitterKey(),
                        OMGameConfig.getInstance().getTwitterSecret(),
                        "tw", this
                        );
            }
        } else if (v.getId() == R.id.line_login_button) {
            SdkEventReporter.reportClick("ln");
            if (lineLoginHelper != null) {
                lineLoginHelper.login(this,
                        OMGameConfig.getInstance().getLineChannelId(), "ln",
                        this);
            }
        } else if (v.getId() == R.id.wx_login_button) {
            SdkEventReporter.reportClick("wx");
            if (wxLoginHelper != null) {
                wxLoginHelper.login(this,
                        OMGameConfig.getInstance().getWxAppId(), "wx", this);
            }
        } else if (v.getId() == R.id.phone_login_button) {
            // The spinner stays up while the phone screen is open. onActivityResult either
            // finishes the login or returns to the list.
            showProgressView();
            SdkEventReporter.reportClick("phone_code");

            Intent intent = new Intent(this, OMPhoneLoginActivity.class);
            intent.putExtra("isLogin",true);
            startActivityForResult(intent, OMContants.REQUEST_CODE_PHONE_LOGIN);
        } else if (v.getId() == R.id.verified_submit_button) {
            // Unlike the login fields, these values are not trimmed before validation.
            String realName = verifyNameEditText.getText().toString();
            String realCard = verifyCardNumberEditText.getText().toString();

            if (TextUtils.isEmpty(realName)) {
                ToastUtils.showToast(R.string.m_verified_tip1);
                return;
            }

            if (TextUtils.isEmpty(realCard)) {
                ToastUtils.showToast(R.string.m_verified_tip2);
                return;
            }

            // Example: a 16-character entry fails the length check. A 15-character entry goes to
            // isIdCard15 and an 18-character one to isIdCard18, and any failure shows the same
            // tip.
            if (realCard.length() != 15 && realCard.length() != 18) {
                ToastUtils.showToast(R.string.m_verified_tip16);
                return;
            }
            if (realCard.length() == 15 && !ValidateUtil.isIdCard15(realCard)) {
                ToastUtils.showToast(R.string.m_verified_tip16);
                return;
            }

            if (realCard.length() == 18 && !ValidateUtil.isIdCard18(realCard)) {
                ToastUtils.showToast(R.string.m_verified_tip16);
                return;
            }
            showProgressView();

            // A logged-in user verifies through authAgeVerified. Before login, the unique device
            // id is sent as well, and VerifyCallback also receives the name and card.
            if (OMGameConfig.getInstance().isLogin()) {
                // 已登录流程
                SdkApiClient.getInstance().authAgeVerified(realCard, realName, new VerifySuccessCallback(this));
            } else {
                // 未登录流程
                SdkApiClient.getInstance().ageVerified(realCard, realName, OMGameConfig.getInstance().getUniqueID(), new VerifyCallback(this, realName, realCard));
            }
        } else if (v.getId() == R.id.verify_cancel_text) {
            // Cancel without a logged-in user continues to token auto-login; with one, it goes on
            // to the minor tip and finishLoginFlow.
            if (OMGameConfig.getInstance().isLogin()) {
                // 提示将关闭登录页面
                checkMinorTip();
            } else {
                // 进入token登录
                startTokenAutoLogin();
            }
        } else if (v.getId() == R.id.login_email_edittext) {
            // Field clicks do not validate anything. They pass the field id, an input type, a hint
            // and the current text to startInputDialog.
            String editValue = loginEmailEditText.getText().toString();
            startInputDialog(this,v.getId(),
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    getString(R.string.m_account_login_input_user_hint),
                    editValue);
        } else if (v.getId() == R.id.login_passwd_edittext) {
            // The password fields pass TYPE_TEXT_VARIATION_PASSWORD on its own, while the name and
            // card fields pass TYPE_CLASS_TEXT.
            String editValue = loginPasswdEditText.getText().toString();
            startInputDialog(this, v.getId(),
                    InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    getString(R.string.m_account_login_input_passwd_hint),
                    editValue);
        } else if (v.getId() == R.id.verify_name_edittext) {
            String editValue = verifyNameEditText.getText().toString();
            startInputDialog(this, v.getId(), InputType.TYPE_CLASS_TEXT ,
                    getString(R.string.m_verified_card_name_hint),
                    editValue);
        } else if (v.getId() == R.id.verify_card_number_edittext) {
            String editValue = verifyCardNumberEditText.getText().toString();
            startInputDialog(this, v.getId(), InputType.TYPE_CLASS_TEXT ,
                    getString(R.string.m_verified_card_number_hint),
                    editValue);
        } else if (v.getId() == R.id.register_email_edittext) {
            String editValue = registerEmailEditText.getText().toString();
            startInputDialog(this, v.getId(),
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    getString(R.string.m_account_login_input_user_hint),
                    editValue);
        } else if (v.getId() == R.id.register_passwd_edittext) {
            String editValue = registerPasswdEditText.getText().toString();
            startInputDialog(this, v.getId(),
                    InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    getString(R.string.m_account_login_input_passwd_hint),
                    editValue);

        } else if (v.getId() == R.id.forget_email_edittext){
            String editValue = forgetEmailEditText.getText().toString();
            startInputDialog(this, v.getId(),
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    getString(R.string.m_account_login_input_user_hint),
                    editValue);
        }
    }


}
