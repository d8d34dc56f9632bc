/*
 * Runs the SDK's sign-in screen. One layout holds six panels: progress, login, register, forgotten
 * password, real-name verify and invite code. Each panel sits behind a ViewStub and is wired the
 * first time it is shown. onCreate shows the progress panel and posts a signed system-config
 * request, after which handleSystemConfigLoaded picks a panel or starts autoLogin. Third-party and
 * phone logins feed handleLoginSuccess or handleLoginFailure directly, while other requests pass
 * results to callback objects that hold this activity. Success runs checkVisitorBindPrompt,
 * checkRealNameVerification, checkMinorPrompt and completeLogin in turn, and any step can pause on
 * a dialog or panel; shared state lives in the OMGameConfig singleton and the account-change
 * flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.meltatec.omgbase.bean.OMAccountBean;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.open.contants.OMContants;
import com.meltatec.sdk.ui.base.OMBaseActivity;
import com.meltatec.sdk.ui.dialog.OMConfirmDialog;

import app.api.ConfigResponseHandler;
import app.api.LoginResponseHandler;
import app.api.SdkApiClient;
import sdk.impl.base.session.SessionManager;
import app.tracking.SdkEventReporter;
import sdk.impl.base.ui.login.AccountLoginCallback;
import sdk.impl.base.ui.login.AuthAgeVerifyCallback;
import sdk.impl.base.ui.login.AutoLoginCallback;
import sdk.impl.base.ui.login.ForgetPasswordCallback;
import sdk.impl.base.ui.login.InviteCodeCallback;
import sdk.impl.base.ui.login.RegisterCallback;
import sdk.impl.base.ui.login.SignInConfirmListener;
import sdk.impl.base.ui.login.SystemConfigCallback;
import sdk.impl.base.ui.login.UnbindCancelListener;
import sdk.impl.base.ui.login.UnbindConfirmListener;
import sdk.impl.base.ui.login.VerifyLoginCallback;
import sdk.impl.base.ui.login.VisitorLoginCallback;
import app.sdk.flow.WebNavigator;

import app.services.ServiceRegistry;
import app.services.NativeToolkit;
import f.j.c.activity.ActivityPlugin;
import app.hybrid.core.model.Callback;
import f.j.c.dialog.DialogPlugin;
import app.sdk.lifecycle.AppPlugin;
import f.j.core.line.LineLoginHelper;
import core.log.Logger;
import f.j.c.storage.StorageHandler;
import app.device.ClickUtils;
import app.device.InputMethodUtil;
import app.device.StringUtils;
import app.device.ValidateUtil;
import f.j.core.wx.WxLoginHelper;
import base.common.view.widget.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 授权登录界面
 */
public class OMLoginActivity extends OMBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Callback {
    /**
     * Container for the five input panels. showProgressView sets it GONE, and every other show
     * method sets it VISIBLE.
     */
    public FrameLayout contentLayout;
    /**
     * Each panel root stays null until its show method first makes the stub visible. That null
     * check is how each show method runs its lookup and listener wiring exactly once.
     */
    public LinearLayout progressLayout;
    public LinearLayout verifiedLayout;
    public LinearLayout forgetPasswdLayout;
    public RelativeLayout loginLayout;
    public LinearLayout registerLayout;
    public LinearLayout inviteCodeLayout;

    /**
     * Looked up once in onCreate. Every show method sets one of these six to VISIBLE and the other
     * five to GONE. Making a ViewStub visible inflates it on first use, and later visibility calls
     * on the stub pass to the inflated view.
     */
    public ViewStub progressViewStub;
    public ViewStub verifyViewStub;
    public ViewStub forgetPasswdViewStub;
    public ViewStub loginViewStub;
    public ViewStub registerViewStub;
    public ViewStub inviteCodeViewStub;

    //关闭界面
    public LinearLayout closeImageLayout;
    //登录页
    public TextView forgetPasswdText;
    public Button loginButton;
    public LinearLayout visitorLoginButton;
    public LinearLayout twitterLoginButton;
    public LinearLayout googleLoginButton;
    public LinearLayout facebookLoginButton;
    public LinearLayout lineLoginButton;
    public LinearLayout phoneLoginButton;
    public LinearLayout userLoginProtocolLayout;
    public LinearLayout wxLoginButton;

    //实名认证页
    public LinearLayout verifyCancelLayout;
    public LinearLayout verifyChangeAccountLayout;
    public Button verifiedSubmitButton;
    public EditText verifyNameEdit;
    public EditText verifyCardNumberEdit;
    public TextView verifyCancelText;
    public TextView verifiedTitleText;

    //注册页面
    public Button registerButton;
    public LinearLayout toLoginLayout;

    //忘记密码页
    public Button findPasswdButton;
    public Button backLoginButton;

    //邀请码输入页
    public Button inviteCodeSubmitButton;
    public EditText inviteCodeEdit;

    /**
     * These fields are read in onClick when a form is submitted. Tapping any of them also goes
     * through onClick, which opens an input dialog seeded with the field's current text.
     */
    public EditText loginEmailEdit;
    public EditText loginPasswdEdit;
    public EditText forgetEmailEdit;
    public AppCompatCheckBox showLoginPasswdCheckbox;

    public EditText registerEmailEdit;
    public EditText registerPasswdEdit;
    public AppCompatCheckBox showRegisterPasswdCheckbox;
    public LinearLayout toRegisterLayout;
    public View loginLineView;

    /**
     * Taken from the IS_HIDE_CLOSE extra. When true, the login panel's close control is made
     * INVISIBLE even during an account change.
     */
    public boolean isHideClose;
    /**
     * Set once from the IS_CHANGE_ACCOUNT extra. It makes handleSystemConfigLoaded go straight to
     * the login panel, and makes completeLogin report changeAccountSuccess instead of
     * loginSuccess.
     */
    public boolean isChangeAccount;//是否切换账号
    /**
     * Set by the verify panel's change-account control and cleared by showVerifyView. While true,
     * the close control returns to the verify panel instead of finishing, and completeLogin
     * reports an account change.
     */
    public boolean isChangingAccount;//是否正在切换账号

    /**
     * Fetched from ServiceRegistry in onCreate, and any of them may be null. Each use in onClick
     * is null-checked, and showLoginView hides the button of any provider whose helper is null.
     */
    public DialogPlugin googleLoginHelper;
    public ActivityPlugin facebookLoginHelper;
    public AppPlugin twitterLoginHelper;
    public LineLoginHelper lineLoginHelper;
    public WxLoginHelper wxLoginHelper;

    /**
     * Also fetched from ServiceRegistry in onCreate. When it is non-null, handleLoginSuccess calls
     * remove on it with the new user's id.
     */
    public StorageHandler userTracker;

    /**
     * 系统配置加载完成后，根据签名和实名配置决定显示的页面
     */
    public static void handleSystemConfigLoaded(OMLoginActivity activity) {
        // If checkNativeEnv fails, no panel is chosen. A confirm dialog with a
        // SignInConfirmListener appears over the progress panel that onCreate put up.
        if (NativeToolkit.checkNativeEnv(activity)) {
            // An account change skips the pre-login verify test. Otherwise the verify panel comes
            // first when isAutiAddiction and isVerifyUserBeforeLogin are both on and the stored
            // name or card is empty. For example, a name is set but the card is empty, so the
            // verify panel is shown; with both set, autoLogin runs.
            if (activity.isChangeAccount) {
                SdkEventReporter.reportAppOpen();
                activity.showLoginView();
            } else if (OMGameConfig.getInstance().isAutiAddiction()
                    && OMGameConfig.getInstance().isVerifyUserBeforeLogin()
                    && (TextUtils.isEmpty(OMGameConfig.getInstance().getRealName())
                    || TextUtils.isEmpty(OMGameConfig.getInstance().getRealCard()))) {
                activity.showVerifyView();
            } else {
                activity.autoLogin();
            }
        } else {
            SdkEventReporter.showConfirmDialog(activity, StringUtils.getString(R.string.m_confirm_title), StringUtils.getString(R.string.m_sign_tip),
                    StringUtils.getString(R.string.m_confirm_ok_text), new SignInConfirmListener(activity));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_login);

        // The helpers must be read before any show method runs, because showLoginView decides each
        // provider button's visibility from whether its helper is null.
        googleLoginHelper = ServiceRegistry.getInstance().getGoogleService();
        facebookLoginHelper = ServiceRegistry.getInstance().getFacebookService();
        twitterLoginHelper = ServiceRegistry.getInstance().getTwitterService();
        lineLoginHelper = ServiceRegistry.getInstance().getLineService();
        wxLoginHelper = ServiceRegistry.getInstance().getWxService();
        userTracker = ServiceRegistry.getInstance().getFirebaseService();
        // Both extras default to false. A plain start is therefore treated as a first login, with
        // the close control hidden.
        isChangeAccount = getIntent().getBooleanExtra("IS_CHANGE_ACCOUNT",false);
        isHideClose = getIntent().getBooleanExtra("IS_HIDE_CLOSE",false);

        // The stubs must all be found before showProgressView, because every show method changes
        // the visibility of all six.
        contentLayout = findViewById(R.id.content_layout);
        progressViewStub = findViewById(R.id.progress_view_sub);
        loginViewStub = findViewById(R.id.login_view_sub);
        registerViewStub = findViewById(R.id.register_view_sub);
        forgetPasswdViewStub = findViewById(R.id.forget_passwd_view_sub);
        verifyViewStub = findViewById(R.id.verify_view_sub);
        inviteCodeViewStub = findViewById(R.id.invite_code_view_sub);

        // The progress panel covers the wait for the config request. The response goes through
        // ConfigResponseHandler to a SystemConfigCallback that holds this activity.
        showProgressView();
        SdkApiClient apiClient = SdkApiClient.getInstance();
        SystemConfigCallback callback = new SystemConfigCallback(this);
        apiClient.postSigned("/sdk/system_config/list", apiClient.params.withParams(null), apiClient.params.headers(), new ConfigResponseHandler(callback));
    }

    /**
     * 显示忘记密码页面
     */
    public final void showForgetPasswdView(){
        contentLayout.setVisibility(View.VISIBLE);
        progressViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        inviteCodeViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.VISIBLE);
        // Lookup and listener wiring happen only on first display; later calls just switch stub
        // visibility.
        if(forgetPasswdLayout == null){
            Logger.log("Forget View 初始化");
            forgetPasswdLayout = findViewById(R.id.forget_passwd_layout);
            findPasswdButton = findViewById(R.id.find_passwd_button);
            backLoginButton = findViewById(R.id.back_login_button);
            forgetEmailEdit = findViewById(R.id.forget_email_edittext);

            // The email field uses a click listener so that onClick can open an input dialog for
            // it, instead of relying on direct typing.
            forgetEmailEdit.setOnClickListener(this);
            backLoginButton.setOnClickListener(this);
            findPasswdButton.setOnClickListener(this);
        }
    }

    /**
     * 显示邀请码页面
     */
    public final void showInviteCodeView(){
        contentLayout.setVisibility(View.VISIBLE);
        progressViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        inviteCodeViewStub.setVisibility(View.VISIBLE);
        // Same once-only wiring as the other panels. Both the code field and the submit button
        // route to onClick.
        if(inviteCodeLayout == null){
            Logger.log("Invite View 初始化");
            inviteCodeLayout = findViewById(R.id.invite_code_layout);
            inviteCodeEdit = findViewById(R.id.invite_code_edittext);
            inviteCodeSubmitButton = findViewById(R.id.invite_code_submit_button);

            inviteCodeEdit.setOnClickListener(this);
            inviteCodeSubmitButton.setOnClickListener(this);
        }
    }

    /**
     * 显示登录页面
     */
    public final void showLoginView(){
        contentLayout.setVisibility(View.VISIBLE);
        progressViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        inviteCodeViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.VISIBLE);
        // Everything in this block runs only when the login panel is first inflated. Later calls
        // reuse the visibility set then, including the close control's, even if the account-change
        // flags have changed since.
        if(loginLayout == null){
            Logger.log("Login View 初始化");
            loginLayout = findViewById(R.id.login_layout);
            LinearLayout thirdLoginLayout = findViewById(R.id.third_login_layout);
            toRegisterLayout = findViewById(R.id.to_register_layout);
            showLoginPasswdCheckbox = findViewById(R.id.show_login_passwd_checkbox);
            loginEmailEdit = findViewById(R.id.login_email_edittext);
            loginPasswdEdit = findViewById(R.id.login_passwd_edittext);
            forgetPasswdText = findViewById(R.id.forget_passwd_text);
            loginButton = findViewById(R.id.login_button);
            visitorLoginButton = findViewById(R.id.visitor_login_button);
            googleLoginButton = findViewById(R.id.google_login_button);
            facebookLoginButton = findViewById(R.id.facebook_login_button);
            twitterLoginButton = findViewById(R.id.twitter_login_button);
            lineLoginButton = findViewById(R.id.line_login_button);
            wxLoginButton = findViewById(R.id.wx_login_button);
            phoneLoginButton = findViewById(R.id.phone_login_button);
            userLoginProtocolLayout = findViewById(R.id.user_login_protocol_layout);
            closeImageLayout = findViewById(R.id.close_image_layout);
            loginLineView = findViewById(R.id.login_line_view);

            loginPasswdEdit.setOnClickListener(this);
            loginEmailEdit.setOnClickListener(this);
            userLoginProtocolLayout.setOnClickListener(this);
            toRegisterLayout.setOnClickListener(this);
            forgetPasswdText.setOnClickListener(this);
            loginButton.setOnClickListener(this);
            visitorLoginButton.setOnClickListener(this);
            googleLoginButton.setOnClickListener(this);
            facebookLoginButton.setOnClickListener(this);
            twitterLoginButton.setOnClickListener(this);
            lineLoginButton.setOnClickListener(this);
            wxLoginButton.setOnClickListener(this);
            phoneLoginButton.setOnClickListener(this);
            showLoginPasswdCheckbox.setOnCheckedChangeListener(this);

            visitorLoginButton.setVisibility(View.VISIBLE);
            // The close control shows only during an account change when the caller did not ask to
            // hide it. INVISIBLE, unlike GONE, keeps the control's space in the layout.
            if ((isChangeAccount || isChangingAccount) && !isHideClose) {
                closeImageLayout.setVisibility(View.VISIBLE);
                closeImageLayout.setOnClickListener(this);
            } else {
                closeImageLayout.setVisibility(View.INVISIBLE);
            }

            // Becomes true if any alternative login button ends up visible, and the divider view
            // follows it. For example, with only phone login enabled the phone button and the
            // divider both show; with nothing enabled the divider is GONE.
            boolean isShowLoginLine = false;

            // Each third-party button needs both its config switch and a non-null helper. The
            // phone and isYk buttons further down depend only on config.
            if (OMGameConfig.getInstance().isFacebookLogin() && facebookLoginHelper != null) {
                facebookLoginButton.setVisibility(View.VISIBLE);
                isShowLoginLine = true;
            } else {
                facebookLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isGoogleLogin() && googleLoginHelper != null) {
                googleLoginButton.setVisibility(View.VISIBLE);
                isShowLoginLine = true;
            } else {
                googleLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isLineLogin() && lineLoginHelper != null) {
                lineLoginButton.setVisibility(View.VISIBLE);
                isShowLoginLine = true;
            } else {
                lineLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isTwitterLogin() && twitterLoginHelper != null) {
                twitterLoginButton.setVisibility(View.VISIBLE);
                isShowLoginLine = true;
            } else {
                twitterLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isWxLogin() && wxLoginHelper != null) {
                wxLoginButton.setVisibility(View.VISIBLE);
                isShowLoginLine = true;
            } else {
                wxLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isPhoneLogin()) {
                phoneLoginButton.setVisibility(View.VISIBLE);
                isShowLoginLine = true;
            } else {
                phoneLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isYKLogin()) {
                visitorLoginButton.setVisibility(View.VISIBLE);
                isShowLoginLine = true;
            } else {
                visitorLoginButton.setVisibility(View.GONE);
            }
            if (isShowLoginLine) {
                loginLineView.setVisibility(View.VISIBLE);
            } else {
                loginLineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示进度条页面
     */
    public final void showProgressView(){
        // This is the only show method that hides contentLayout. The progress layout's click
        // listener reaches onClick but matches none of its id branches, so a tap only passes the
        // network and rapid-click guards and is logged.
        contentLayout.setVisibility(View.GONE);
        progressViewStub.setVisibility(View.VISIBLE);
        loginViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        inviteCodeViewStub.setVisibility(View.GONE);
        if(progressLayout == null){
            Logger.log("Progress View 初始化");
            progressLayout = findViewById(R.id.progress_layout);
            progressLayout.setOnClickListener(this);
        }
    }

    /**
     * 显示注册页面
     */
    public final void showRegisterView(){
        contentLayout.setVisibility(View.VISIBLE);
        progressViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        inviteCodeViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.VISIBLE);
        if(registerLayout == null){
            Logger.log("Register View 初始化");
            registerLayout = findViewById(R.id.register_layout);
            toLoginLayout = findViewById(R.id.to_login_layout);
            showRegisterPasswdCheckbox = findViewById(R.id.show_register_passwd_checkbox);
            registerEmailEdit = findViewById(R.id.register_email_edittext);
            registerPasswdEdit = findViewById(R.id.register_passwd_edittext);
            registerButton = findViewById(R.id.register_button);
            LinearLayout userRegisterProtocolLayout = findViewById(R.id.user_register_protocol_layout);

            userRegisterProtocolLayout.setOnClickListener(this);
            registerEmailEdit.setOnClickListener(this);
            registerPasswdEdit.setOnClickListener(this);
            toLoginLayout.setOnClickListener(this);
            registerButton.setOnClickListener(this);
            showRegisterPasswdCheckbox.setOnCheckedChangeListener(this);

            // The register password starts as plain text, whatever the checkbox state. The
            // checkbox's change callback masks it when unchecked and shows it when checked.
            registerPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * 显示实名认证页面
     */
    public final void showVerifyView(){
        // Clearing isChangingAccount here ends any account change started from the verify panel.
        // The close control and completeLogin then see a plain login unless isChangeAccount is
        // set.
        isChangingAccount = false;
        contentLayout.setVisibility(View.VISIBLE);
        progressViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        inviteCodeViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);

        verifyViewStub.setVisibility(View.VISIBLE);
        if(verifiedLayout == null){
            Logger.log("Verify View 初始化");
            verifiedLayout = findViewById(R.id.verified_layout);
            verifyNameEdit = findViewById(R.id.verify_name_edittext);
            verifyCardNumberEdit = findViewById(R.id.verify_card_number_edittext);
            verifiedTitleText = findViewById(R.id.verified_title_text);
            verifiedSubmitButton = findViewById(R.id.verified_submit_button);
            verifyCancelText = findViewById(R.id.verify_cancel_text);
            verifyCancelLayout = findViewById(R.id.verify_cancel_layout);
            verifyChangeAccountLayout = findViewById(R.id.verify_change_account_layout);

            // The title resource is parsed as HTML, so markup in the string renders instead of
            // showing as text.
            verifiedTitleText.setText(Html.fromHtml(StringUtils.getString(R.string.m_user_verify_title)));

            // The cancel layout shows only when the game's option asks for it. The cancel text's
            // handler in onClick branches on whether a user is logged in.
            verifyCancelLayout.setVisibility(OMGameConfig.getInstance().isShowVerifyCancel() ? View.VISIBLE : View.GONE);

            verifyChangeAccountLayout.setOnClickListener(this);
            verifyNameEdit.setOnClickListener(this);
            verifyCardNumberEdit.setOnClickListener(this);
            verifiedSubmitButton.setOnClickListener(this);
            verifyCancelText.setOnClickListener(this);
        }
    }

    /**
     * 游客绑定账户提示
     */
    public final void checkVisitorBindPrompt(){
        //如果用户是游客且账号第一次登录成功的时间大于7天
        boolean isNeedTip = false;
        // getUser() is dereferenced without a null check. The only shown caller,
        // handleLoginSuccess, stores the user just before calling this method.
        if (OMGameConfig.getInstance().getUser().isYk()) {
            Logger.log("当前用户是游客，提示绑定账户");
            long firstLoginTime = OMGameConfig.getInstance().getFirstLoginTime();
            // A non-positive stored time means no first login has been recorded. It is recorded
            // now and no prompt is shown, so a prompt can come at the earliest on a later login.
            if (firstLoginTime <= 0) {
                OMGameConfig.getInstance().setFirstLoginTime(System.currentTimeMillis());
                isNeedTip = false;
                Logger.log("首次登录成功,不提示");
                Logger.log("当前用户是游客，检查实名认证");
            } else {
                Logger.log("当前用户是游客，不是首次登录");
                long diff = System.currentTimeMillis() - firstLoginTime;
                // 1000*60*60*24*7 is 604,800,000 ms, which fits in an int. A first login 8 days
                // ago passes this test; one 6 days ago does not.
                if (diff > (1000 * 60 * 60 * 24 * 7)) {
                    Logger.log("当前用户是游客，距离首次登录大于7天");
                    // Dates are compared as yyyy-MM-dd strings in the default time zone. This
                    // allows at most one prompt per calendar day, however many logins happen that
                    // day.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    Date lastTipDate = new Date(OMGameConfig.getInstance().getYkTipLastTime());
                    Date currentDate = new Date(System.currentTimeMillis());
                    String lastTipDateStr = simpleDateFormat.format(lastTipDate);
                    String currentDateStr = simpleDateFormat.format(currentDate);
                    Logger.log("lastTipDateStr:" + lastTipDateStr);
                    Logger.log("currentDateStr:" + currentDateStr);
                    if (!currentDateStr.equals(lastTipDateStr)) {
                        //如果提示次数小于3次，允许提示。大于3次，不提示
                        int tipCount = OMGameConfig.getInstance().getYkTipCount();
                        // Combined with the daily check, this caps prompts at three, each on a
                        // different day. Counts 0, 1 and 2 show the prompt and raise the count; at
                        // 3 the prompt is never shown again.
                        if (tipCount < 3) {
                            isNeedTip = true;
                            OMGameConfig.getInstance().setYkTipCount(tipCount+1);
                            OMGameConfig.getInstance().setYkTipLastTime(System.currentTimeMillis());
                            Logger.log("当前用户是游客，显示提醒");
                        } else {
                            isNeedTip = false;
                            Logger.log("当前用户是游客，提醒次数已经大于三次了");
                        }

                    } else {
                        Logger.log("当前用户是游客，今天已经提醒过了");
                        isNeedTip = false;
                    }


                } else {
                    isNeedTip = false;
                    Logger.log("当前用户是游客，距离首次登录小于7天");
                }
            }


        } else {
            Logger.log("当前用户是不是游客，检查实名认证");
        }
        // When the prompt shows, the dialog's listeners decide the next step. Otherwise the chain
        // continues straight to the real-name check.
        if (isNeedTip) {
            SdkEventReporter.showTwoButtonDialog(this, StringUtils.getString(R.string.m_confirm_title), StringUtils.getString(R.string.m_pay_unbind_tip), StringUtils.getString(R.string.m_pay_unbind_tip_ok), StringUtils.getString(R.string.m_pay_unbind_tip_cancel), new UnbindConfirmListener(this), new UnbindCancelListener(this));
        } else {
            checkRealNameVerification();
        }
    }

    /**
     * 点击事件
     * @param view 被点击视图
     */
    @Override
    public void onClick(View view) {
        Logger.log("onClick id:" + view.getId());
        // Both guards run before any branch. With no network, or on a rapid repeat tap, even
        // switching between panels is ignored.
        if (!checkNetwork()) {
            Logger.log("net has error");
            return;
        }
        if(ClickUtils.isRapidClick()){
            Logger.log("fast double click");
            return;
        }
        if (view.getId() == R.id.to_register_layout) {
            Logger.log("to register view");
            showRegisterView();
            return;
        }
        // While an account change started from the verify panel is in progress, closing returns to
        // that panel instead of finishing the activity.
        if (view.getId() == R.id.close_image_layout) {
            Logger.log("close page");
            if (isChangingAccount) {
                showVerifyView();
            } else {
                finish();
            }
            return;
        }
        if (view.getId() == R.id.to_login_layout) {
            Logger.log("to login view");
            showLoginView();
            return;
        }

        if (view.getId() == R.id.forget_passwd_text) {
            showForgetPasswdView();
            return;
        }

        // The flag is set before the login panel is shown. It is read later by the close control
        // handler and by completeLogin.
        if (view.getId() == R.id.verify_change_account_layout) {
            isChangingAccount = true;
            showLoginView();
            return;
        }
        if (view.getId() == R.id.user_login_protocol_layout || view.getId() == R.id.user_register_protocol_layout) {
            Logger.log("open url");
            String judgeUrl = OMGameConfig.getInstance().getJudgeUrl();
            WebNavigator.open(this, judgeUrl, StringUtils.getString(R.string.m_user_protocol_text), true);
            return;
        }
        if (view.getId() == R.id.back_login_button) {
            showLoginView();
            return;
        }
        // Checks run in order: empty, then email format. Each failure shows a toast, refocuses the
        // field and sends nothing.
        if (view.getId() == R.id.find_passwd_button) {
            String email = forgetEmailEdit.getText().toString().trim();
            if(TextUtils.isEmpty(email)){
                Logger.log("邮箱不能为空");
                ToastUtils.showToast(R.string.m_account_login_tip1);
                forgetEmailEdit.requestFocus();
                return;
            }
            if (!ValidateUtil.isValidEmail(email)) {
                Logger.log("邮箱地址不合法");
                ToastUtils.showToast(R.string.m_account_login_tip3);
                forgetEmailEdit.requestFocus();
                return;
            }

            // The keyboard is hidden and the progress panel shown before the request.
            // ForgetPasswordCallback receives this activity.
            InputMethodUtil.hideInputMethod(this);
            Logger.log("验证通过开始找回密码请求");
            showProgressView();

            /*
             * 忘记密码
             */
            SdkApiClient.getInstance().findPassword(email, new ForgetPasswordCallback(this));
            return;
        }
        // Unlike login, an empty email or password here only shows a toast, without refocusing. An
        // invalid password clears the field before refocusing it.
        if (view.getId() == R.id.register_button) {
            String email = registerEmailEdit.getText().toString().trim();
            // Both values are trimmed, so a password of only spaces counts as empty. The login
            // branch trims the same way.
            String password = registerPasswdEdit.getText().toString().trim();
            if(TextUtils.isEmpty(email)){
                Logger.log("用户名不能为空");
                ToastUtils.showToast(R.string.m_account_login_tip1);
                return;
            }
            if(TextUtils.isEmpty(password)){
                Logger.log("密码不能为空");
                ToastUtils.showToast(R.string.m_account_login_tip2);
                return;
            }
            if (!ValidateUtil.isValidEmail(email)) {
                Logger.log("邮箱地址不合法");
                ToastUtils.showToast(R.string.m_account_login_tip3);
                registerEmailEdit.requestFocus();
                return;
            }
            if (!ValidateUtil.isValidPassword(password)) {
                Logger.log("密码不合法");
                ToastUtils.showToast(R.string.m_account_login_tip4);
                registerPasswdEdit.setText("");
                registerPasswdEdit.requestFocus();
                return;
            }
            Logger.log("验证通过开始注册请求");
            InputMethodUtil.hideInputMethod(this);
            showProgressView();

            // Registration, email login and the isYk login all send the real name and card
            // currently stored in OMGameConfig.
            String realName = OMGameConfig.getInstance().getRealName();
            String realCard = OMGameConfig.getInstance().getRealCard();

            /*
             * email注册
             */
            SdkApiClient.getInstance().ykRegister(realName, realCard, email, password, new RegisterCallback(this));
            return;
        }
        if (view.getId() == R.id.login_button) {

            // The click is reported before validation, so rejected attempts are still reported.
            SdkEventReporter.reportClick("account");


            String email = loginEmailEdit.getText().toString().trim();
            String password = loginPasswdEdit.getText().toString().trim();
            if(TextUtils.isEmpty(email)){
                Logger.log("用户名不能为空");
                ToastUtils.showToast(R.string.m_account_login_tip1);
                loginEmailEdit.requestFocus();
                return;
            }
            if(TextUtils.isEmpty(password)){
                Logger.log("密码不能为空");
                ToastUtils.showToast(R.string.m_account_login_tip2);
                loginPasswdEdit.requestFocus();
                return;
            }
            if (!ValidateUtil.isValidEmail(email)) {
                Logger.log("邮箱地址不合法");
                ToastUtils.showToast(R.string.m_account_login_tip3);
                loginEmailEdit.requestFocus();
                return;
            }
            if (!ValidateUtil.isValidPassword(password)) {
                Logger.log("密码不合法");
                ToastUtils.showToast(R.string.m_account_login_tip4);
                loginPasswdEdit.setText("");
                loginPasswdEdit.requestFocus();
                return;
            }
            InputMethodUtil.hideInputMethod(this);
            Logger.log("验证通过开始登录请求");
            showProgressView();

            String realName = OMGameConfig.getInstance().getRealName();
            String realCard = OMGameConfig.getInstance().getRealCard();

            /*
             * email登录
             */
            SdkApiClient.getInstance().emailLogin(realName, realCard, email, password, new AccountLoginCallback(this));
            return;
        }
        // No input is needed. The progress panel shows at once and the isYk request goes out with
        // the stored name and card.
        if (view.getId() == R.id.visitor_login_button) {
            SdkEventReporter.reportClick("yk");

            Logger.log("开始游客登录");
            showProgressView();

            String realName = OMGameConfig.getInstance().getRealName();
            String realCard = OMGameConfig.getInstance().getRealCard();

            /*
             * 游客登录
             */
            SdkApiClient.getInstance().ykAccountLogin(realName, realCard, new VisitorLoginCallback(this));
            return;
        }
        // Each provider helper gets this activity as its Callback plus a short tag such as "gp".
        // That tag is the loginType later received in onAuthorized or onAuthorizeFailed. If the
        // helper is null, the tap only reports the click.
        if (view.getId() == R.id.google_login_button) {
            SdkEventReporter.reportClick("gp");
            if(googleLoginHelper != null) {
                googleLoginHelper.showDialog(this, OMGameConfig.getInstance().getGoogleClientId(), "gp", this);
            }
            return;
        }
        if (view.getId() == R.id.facebook_login_button) {
            SdkEventReporter.reportClick("fc");
            if(facebookLoginHelper != null) {
                facebookLoginHelper.startActivity(this, "fc", this);
            }
            return;
        }
        if (view.getId() == R.id.twitter_login_button) {
            SdkEventReporter.reportClick("tw");
            if(twitterLoginHelper != null) {
                twitterLoginHelper.launch(this, OMGameConfig.getInstance().getTwitterKey(), OMGameConfig.getInstance().getTwitterSecret(), "tw", this);
            }
            return;
        }
        if (view.getId() == R.id.line_login_button) {
            SdkEventReporter.reportClick("ln");
            if(lineLoginHelper != null) {
                lineLoginHelper.login(this, OMGameConfig.getInstance().getLineChannelId(), "ln", this);
            }
            return;
        }
        if (view.getId() == R.id.wx_login_button) {
            SdkEventReporter.reportClick("wx");
            if(wxLoginHelper != null) {
                wxLoginHelper.login(this, OMGameConfig.getInstance().getWxAppId(), "wx", this);
            }
            return;
        }

        // The progress panel goes up before the phone activity starts. onActivityResult brings
        // back the login panel unless the result code signals success.
        if (view.getId() == R.id.phone_login_button) {
            Logger.log("点击手机号登录");
            showProgressView();
            SdkEventReporter.reportClick("phone_code");
            Intent intent = new Intent(this, OMPhoneLoginActivity.class);
            intent.putExtra("isLogin", true);

            startActivityForResult(intent, OMContants.REQUEST_CODE_PHONE_LOGIN);
            return;
        }
        // Name and card are not trimmed. The card must be 15 or 18 characters and pass the
        // matching validator. For example, a 16-character value fails at once, and an 18-character
        // value is checked by isValidIdCard18.
        if (view.getId() == R.id.verified_submit_button) {
            String nameString = verifyNameEdit.getText().toString();
            String cardNumberString = verifyCardNumberEdit.getText().toString();

            if(TextUtils.isEmpty(nameString)){
                ToastUtils.showToast(R.string.m_verified_tip1);
                return;
            }
            if(TextUtils.isEmpty(cardNumberString)){
                ToastUtils.showToast(R.string.m_verified_tip2);
                return;
            }
            //15 or 18
            if (cardNumberString.length() != 15 && cardNumberString.length() != 18
                    || (cardNumberString.length() == 15 && !ValidateUtil.isValidIdCard15(cardNumberString))
                    || (cardNumberString.length() == 18 && !ValidateUtil.isValidIdCard18(cardNumberString))
            ) {
                ToastUtils.showToast(R.string.m_verified_tip16);
                return;
            }
            showProgressView();
            // A logged-in user takes authAgeVerified. Otherwise ageVerified also sends
            // getUniqueID, and its callback keeps the entered name and card.
            if(OMGameConfig.getInstance().isLogin()) {
                SdkApiClient.getInstance().authAgeVerified(cardNumberString, nameString, new AuthAgeVerifyCallback(this));
            } else {
                SdkApiClient.getInstance().ageVerified(cardNumberString, nameString, OMGameConfig.getInstance().getUniqueID(), new VerifyLoginCallback(this, nameString, cardNumberString));
            }
            return;
        }

        if (view.getId() == R.id.invite_code_submit_button) {
            String inviteCodeString = inviteCodeEdit.getText().toString();
            if(TextUtils.isEmpty(inviteCodeString)){
                ToastUtils.showToast(R.string.m_invite_code_tip1);
                return;
            }
            showProgressView();
            //验证邀请码
            SdkApiClient apiClient = SdkApiClient.getInstance();
            InviteCodeCallback callback = new InviteCodeCallback(this);
            // The invite code is sent as open_id with login_type ver_code. The response goes
            // through LoginResponseHandler to InviteCodeCallback.
            HashMap<String, String> params = new HashMap<>();
            params.put("open_id", inviteCodeString);
            params.put("login_type", "ver_code");
            apiClient.postSigned("/sdk/user/third_auth_login", apiClient.params.withParams(params), apiClient.params.headers(), new LoginResponseHandler(callback));
            return;
        }
        // Cancel from the verify panel: a logged-in user goes on to the minor check, and anyone
        // else restarts through autoLogin.
        if (view.getId() == R.id.verify_cancel_text) {
            if (OMGameConfig.getInstance().isLogin()) {
                checkMinorPrompt();
            } else {
                autoLogin();
            }
            return;
        }

        // This and the field branches below it open an input dialog keyed by the field's id, with
        // an input type, a hint and the current text. The two password fields use
        // TYPE_TEXT_VARIATION_PASSWORD.
        if (view.getId() == R.id.login_email_edittext) {
            startInputDialog(this, view.getId(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    StringUtils.getString(R.string.m_account_login_input_user_hint),
                    loginEmailEdit.getText().toString());
            return;
        }

        if (view.getId() == R.id.login_passwd_edittext) {
            startInputDialog(this, view.getId(), InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    StringUtils.getString(R.string.m_account_login_input_passwd_hint),
                    loginPasswdEdit.getText().toString());
            return;
        }

        if (view.getId() == R.id.verify_name_edittext) {
            startInputDialog(this, view.getId(), InputType.TYPE_CLASS_TEXT,
                    StringUtils.getString(R.string.m_verified_card_name_hint),
                    verifyNameEdit.getText().toString());
            return;
        }

        if (view.getId() == R.id.verify_card_number_edittext) {
            startInputDialog(this, view.getId(), InputType.TYPE_CLASS_TEXT,
                    StringUtils.getString(R.string.m_verified_card_number_hint),
                    verifyCardNumberEdit.getText().toString());
            return;
        }

        if (view.getId() == R.id.register_email_edittext) {
            startInputDialog(this, view.getId(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    StringUtils.getString(R.string.m_account_login_input_user_hint),
                    registerEmailEdit.getText().toString());
            return;
        }

        if (view.getId() == R.id.register_passwd_edittext) {
            startInputDialog(this, view.getId(), InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    StringUtils.getString(R.string.m_account_login_input_passwd_hint),
                    registerPasswdEdit.getText().toString());
            return;
        }

        if (view.getId() == R.id.forget_email_edittext) {
            startInputDialog(this, view.getId(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    StringUtils.getString(R.string.m_account_login_input_user_hint),
                    forgetEmailEdit.getText().toString());
            return;
        }

        if (view.getId() == R.id.invite_code_edittext) {
            startInputDialog(this, view.getId(), InputType.TYPE_CLASS_TEXT,
                    StringUtils.getString(R.string.m_invite_code_hint),
                    inviteCodeEdit.getText().toString());
            return;
        }
    }

    /**
     * When both a user and its token are stored, the token is refreshed through token_refresh with
     * AutoLoginCallback. Otherwise the entry panel depends on the UI type: INVITECODE shows the
     * invite panel, and anything else reports app open and shows the login panel.
     */
    public final void autoLogin() {
        //已有token时，使用token自动登录
        if(OMGameConfig.getInstance().getUser() != null && OMGameConfig.getInstance().getUser().getUser_token() != null) {
            Logger.log("开始token自动登录");
            showProgressView();
            SdkApiClient apiClient = SdkApiClient.getInstance();
            AutoLoginCallback callback = new AutoLoginCallback(this);
            apiClient.postSigned("/sdk/auth/user/token_refresh", apiClient.params.withParams(null), apiClient.params.headers(), new LoginResponseHandler(callback));
        } else {
            //没有登录过
            //显示登录页
            if (OMGameConfig.getInstance().getLoginUIType() == MLoginUIType.INVITECODE) {
                showInviteCodeView();
            } else {
                SdkEventReporter.reportAppOpen();
                showLoginView();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The failure is reported first, then the handling splits on loginType. Any type but "auto"
     * returns to the UI type's entry panel and shows a message for the code. "auto" either drops
     * the stored user on 402 or offers a retry dialog.
     */
    public final void handleLoginFailure(String loginType, int code, String message) {
        SdkEventReporter.reportLoginResult(loginType, "failure", code);
        //非自动登录，直接提示错误
        if (!loginType.equals("auto")) {
            if (OMGameConfig.getInstance().getLoginUIType() == MLoginUIType.INVITECODE) {
                showInviteCodeView();
            } else {
                showLoginView();
            }
            if (code == OMContants.RESPONSE_CODE_ACCOUNT_NO_EXIST) {
                ToastUtils.showToast(R.string.m_login_fail_tip1);
            } else if (code == OMContants.RESPONSE_CODE_ACCOUNT_PASSWD_ERROR) {
                ToastUtils.showToast(R.string.m_login_fail_tip2);
            } else if (code == OMContants.RESPONSE_CODE_ACCOUNT_CLOSE_ERROR || code == OMContants.RESPONSE_CODE_ACCOUNT_VERIFY_ERROR) {
                // For these two codes the server's message is shown as is; every other code uses a
                // local string.
                ToastUtils.showToast(message);
            } else if (code == OMContants.RESPONSE_CODE_GET_AUTH_ERROR) {
                ToastUtils.showToast(R.string.m_login_fail_tip3);
            } else if (code == OMContants.RESPONSE_CODE_ACCOUNT_UNAVAILABLE_ERROR) {
                // For this code the panel is restored first, and then confirming the dialog
                // finishes all of the SDK's activities.
                SdkEventReporter.showConfirmDialog(this,
                        StringUtils.getString(R.string.m_confirm_title),
                        StringUtils.formatString(R.string.m_login_fail_tip4, StringUtils.getString(R.string.m_kf_email)),
                        StringUtils.getString(R.string.m_confirm_ok_text),
                        new OMConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                MeltatecGameSdk.getInstance().finishAllActivity();
                            }
                        });
            } else {
                ToastUtils.showToast(R.string.m_login_fail_tip);
            }
        } else {
            if (code == 402) {
                //token失效，返回登录页
                OMGameConfig.getInstance().setUser(null);
                String tokenErrorTip = StringUtils.getString(R.string.m_token_error_tip);
                if (!TextUtils.isEmpty(tokenErrorTip)) {
                    ToastUtils.showToast(tokenErrorTip);
                }
                if (OMGameConfig.getInstance().getLoginUIType() == MLoginUIType.INVITECODE) {
                    showInviteCodeView();
                } else {
                    showLoginView();
                }
            } else {
                //token自动登录失败，继续尝试自动登录操作
                SdkEventReporter.showConfirmDialog(this, StringUtils.getString(R.string.m_confirm_title), StringUtils.formatString(R.string.m_quick_login_fail_tip, code), StringUtils.getString(R.string.m_quick_login_try), new OMConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        autoLogin();
                    }
                });
            }
        }

    }

    /**
     * Order: clear the tracker entry, store the user, report, start a session, begin the
     * post-login checks, then request the auth config. userBean must be non-null because its id is
     * read first.
     */
    public final void handleLoginSuccess(String loginType, OMUserBean userBean) {
        if (userTracker != null) {
            userTracker.remove(userBean.getUser_id());
        }

        Logger.log("用户登录成功id:" + userBean.getUser_id() + "");
        OMGameConfig.getInstance().setUser(userBean);
        SdkEventReporter.reportLoginStatus(loginType, "success", userBean.isRegister());
        SessionManager.getInstance().startSession(getApplicationContext());
        checkVisitorBindPrompt();
        SdkEventReporter.requestAuthConfig();
    }

    /**
     * 登录成功
     */
    public final void completeLogin() {
        // Records a first login time for any user if none exists yet. checkVisitorBindPrompt does
        // the same only for isYk users.
        if (OMGameConfig.getInstance().getFirstLoginTime() <= 0) {
            OMGameConfig.getInstance().setFirstLoginTime(System.currentTimeMillis());
        }
        OMUserBean userBean = OMGameConfig.getInstance().getUser();
        // Either account-change flag makes the game's callback an account change rather than a
        // login.
        if (isChangeAccount || isChangingAccount) {
            OMSdkCallbackManager.getInstance().changeAccountSuccess(SdkEventReporter.toOMUser(userBean));
        } else {
            OMSdkCallbackManager.getInstance().loginSuccess(SdkEventReporter.toOMUser(userBean));
        }
        // Ends the session started in handleLoginSuccess, then finishes the SDK's activities.
        SessionManager.getInstance().endSession();
        SdkEventReporter.registerZendeskUser(userBean);
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }

    /**
     * 检查未成年
     */
    public final void checkMinorPrompt() {
        Logger.log("检查未成年提示");
        OMUserBean userBean = OMGameConfig.getInstance().getUser();
        // The prompt appears only when the tip is not hidden, isAutiAddiction is on, the
        // authentication status is 1 and isAge_status is false. For example, status 1 with
        // isAge_status true goes straight to completeLogin. Both paths reach completeLogin, the
        // dialog's after it is confirmed.
        if(!OMGameConfig.getInstance().isHideMinorTip() && OMGameConfig.getInstance().isAutiAddiction() && userBean.getAuthentication_status() == 1 && (!userBean.isAge_status())) {
            SdkEventReporter.showConfirmDialogWithCheck(this, StringUtils.getString(R.string.m_confirm_title), StringUtils.getString(R.string.m_verified_tip12), StringUtils.getString(R.string.m_verified_tip13), new OMConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    completeLogin();
                }
            }, true);
        } else {
            completeLogin();
        }
    }

    /**
     * 检查实名
     */
    public final void checkRealNameVerification(){
        //检查是否已经实名，没有实名，提示实名，显示
        OMUserBean userBean = OMGameConfig.getInstance().getUser();
        // Post-login verification applies only when isAutiAddiction is on and pre-login
        // verification is off; handleSystemConfigLoaded covers the pre-login case. A status other
        // than 1 stops the chain at the verify panel, whose cancel text resumes at
        // checkMinorPrompt for a logged-in user.
        if (OMGameConfig.getInstance().isAutiAddiction() && !OMGameConfig.getInstance().isVerifyUserBeforeLogin()) {
            if (userBean.getAuthentication_status() != 1) {
                Logger.log("当前未完成实名认证，提示将打开实名认证页面");
                showVerifyView();
                return;
            }
        } else {
            Logger.log("实名认证系统关闭");
        }
        checkMinorPrompt();
    }


    /**
     * Receives a third-party success along with the tag passed in from onClick. The account's open
     * id and the stored name and card go to thirdAuthLoginWithUser, whose result goes directly to
     * handleLoginSuccess or handleLoginFailure with the same tag.
     */
    @Override
    public void onAuthorized(String loginType, OMAccountBean userInfo) {
        Logger.log("登录成功:" + loginType);
        showProgressView();

        String realName = OMGameConfig.getInstance().getRealName();
        String realCard = OMGameConfig.getInstance().getRealCard();
        SdkApiClient.getInstance().thirdAuthLoginWithUser(realName, realCard, userInfo.getOpenId(), loginType, new OMHttpResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                OMUserBean userBean = (OMUserBean)object;
                handleLoginSuccess(loginType, userBean);
            }

            @Override
            public void onFail(int errorCode, String message) {
                handleLoginFailure(loginType, errorCode, message);
            }
        });
    }

    /**
     * A provider-side failure is mapped to RESPONSE_CODE_GET_AUTH_ERROR, so handleLoginFailure
     * restores the entry panel and shows the auth-failure toast.
     */
    @Override
    public void onAuthorizeFailed(String loginType) {
        Logger.log("登录失败:" + loginType);
        handleLoginFailure(loginType, OMContants.RESPONSE_CODE_GET_AUTH_ERROR, "获取授权失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each non-null provider helper receives every result, whatever its request code.
        if(googleLoginHelper != null) {
            googleLoginHelper.handleResult(requestCode, resultCode, data, "gp", this);
        }
        if(facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        if(twitterLoginHelper != null) {
            twitterLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        if(lineLoginHelper != null) {
            lineLoginHelper.handleActivityResult(requestCode, resultCode, data, "ln", this);
        }
        // Request codes 2000 and 2001 resume the post-login chain, at the real-name check and the
        // minor check respectively.
        if(requestCode == 2000){
            Logger.log("绑定页面完成，检查实名认证");
            checkRealNameVerification();
        }
        if(requestCode == 2001){
            Logger.log("实名认证完成，关闭登录页面");
            checkMinorPrompt();
        }
        if(requestCode == OMContants.REQUEST_CODE_PHONE_LOGIN){
            // On success the user is read back from OMGameConfig, so it must already be stored
            // there. Any other result code goes back to the login panel.
            if(resultCode == OMContants.RESPONSE_CODE_PHONE_LOGIN_SUCCESS) {
                Logger.log("手机账户登录成功");
                handleLoginSuccess("phone_code", OMGameConfig.getInstance().getUser());
            }
            else{
                showLoginView();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(googleLoginHelper != null) {
            googleLoginHelper = null;
        }
        if(twitterLoginHelper != null) {
            twitterLoginHelper = null;
        }
        if(facebookLoginHelper != null) {
            facebookLoginHelper.onStart();
            facebookLoginHelper = null;
        }
        if(lineLoginHelper != null) {
            lineLoginHelper = null;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checked shows the password as plain text, and unchecked masks it. Each checkbox is wired
        // in its panel's first-show setup.
        if (compoundButton.getId() == R.id.show_login_passwd_checkbox) {
            Logger.log("显示关闭登录密码");
            loginPasswdEdit.setTransformationMethod(!isChecked ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
            return;
        }
        if (compoundButton.getId() == R.id.show_register_passwd_checkbox) {
            Logger.log("显示关闭注册密码");
            registerPasswdEdit.setTransformationMethod(!isChecked ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming BACK means the system back key never closes this screen. Leaving goes through
        // the close control or through login completion.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Logger.log("点击返回按键");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
