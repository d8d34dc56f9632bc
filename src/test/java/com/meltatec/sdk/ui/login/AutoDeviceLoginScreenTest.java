/*
 * Runs the device auto-login screen end to end against the local test backend. It covers the first
 * device login and the later token refresh, the signature check, the permission request, and the
 * expired-token and error-code dialogs. It also covers the retry limit, real-name verification
 * before and after login, the account-change list, and the email forgot-password and register
 * pages. init must run first: it starts the SDK with the given options and collects login and
 * account-change callbacks into two lists. open then builds the screen with the IS_CHANGE_ACCOUNT
 * extra. Click, type, dialog and request helpers are shared with LoginScreenTest.
 */
package com.meltatec.sdk.ui.login;

import static com.meltatec.sdk.ui.login.LoginScreenTest.click;
import static com.meltatec.sdk.ui.login.LoginScreenTest.dialogSaying;
import static com.meltatec.sdk.ui.login.LoginScreenTest.lastRequest;
import static com.meltatec.sdk.ui.login.LoginScreenTest.requests;
import static com.meltatec.sdk.ui.login.LoginScreenTest.shown;
import static com.meltatec.sdk.ui.login.LoginScreenTest.toast;
import static com.meltatec.sdk.ui.login.LoginScreenTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meltatec.omgbase.bean.OMAccountBean;
import com.meltatec.sdk.R;
import com.meltatec.sdk.SdkTestSupport;
import com.meltatec.sdk.bean.MRequestTimeBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.hybrid.core.model.Callback;
import app.sdk.flow.SpeedTestRecorder;
import app.services.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class AutoDeviceLoginScreenTest {
    /**
     * Users reported by the login callback; counting them shows how many logins completed.
     */
    final List<OMUser> logins = new ArrayList<>();
    /**
     * Users reported by the change-account callback, which change-account logins are expected to
     * use instead of the plain login callback.
     */
    final List<OMUser> changes = new ArrayList<>();
    Application app;

    /**
     * Must run before open, which builds its intent from the app returned here.
     */
    void init(OMSdkOption option) {
        app = SdkTestSupport.initSdk(option);
        OMSdkCallbackManager.getInstance().registerLoginCallback(logins::add);
        OMSdkCallbackManager.getInstance().registerChangeAccountCallback(changes::add);
    }

    /**
     * The flag goes in as the IS_CHANGE_ACCOUNT extra. Passing true is expected to show the login
     * list instead of logging in straight away.
     */
    OMAutoDeviceLoginActivity open(boolean changeAccount) {
        Intent intent = new Intent(app, OMAutoDeviceLoginActivity.class).putExtra("IS_CHANGE_ACCOUNT", changeAccount);
        return Robolectric.buildActivity(OMAutoDeviceLoginActivity.class, intent).setup().get();
    }

    @Test
    public void opensWithDeviceLoginThenTokenLogin() {
        init(new OMSdkOption.Builder().build());
        // A fresh timing bean lets the test see the third request time being set by this login.
        SpeedTestRecorder.requestTimes = new MRequestTimeBean();
        open(false);
        SdkTestSupport.idleUntil(() -> logins.size() == 1);
        Map<String, String> login = lastRequest("/sdk/user/third_auth_login");
        // The first open is expected to log in by device: login_type is device_id and the open id
        // is the device's unique id.
        assertEquals("device_id", login.get("login_type"));
        assertEquals(OMGameConfig.getInstance().getUniqueID(), login.get("open_id"));
        assertTrue(SpeedTestRecorder.requestTimes.getRequestThreeTime() > 0);

        // The second open finds the stored user and is expected to refresh its token. The refresh
        // sends the same device id and yields the same user id.
        open(false);
        SdkTestSupport.idleUntil(() -> logins.size() == 2);
        assertEquals(OMGameConfig.getInstance().getUniqueID(), lastRequest("/sdk/auth/user/token_refresh_v2").get("device_id"));
        assertEquals(logins.get(0).getUserId(), logins.get(1).getUserId());
    }

    @Test
    public void failedSignatureCheckShowsOnlyTheSignDialog() {
        init(new OMSdkOption.Builder().build());
        // With the debuggable flag set, the screen is expected to show only the signature tip.
        // Confirming it finishes the screen without any login.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        OMAutoDeviceLoginActivity activity = open(false);
        dialogSaying(R.string.m_sign_tip).findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(logins.isEmpty());
    }

    @Test
    public void deniedPermissionStillLogsIn() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        init(new OMSdkOption.Builder().needRequestPermission(true).needPermissions(permissions).build());
        OMAutoDeviceLoginActivity activity = open(false);
        SdkTestSupport.idleUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        // The screen is expected to ask for the permission with request code 6000.
        assertEquals(6000, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The denial is delivered by hand. The login must still complete and mark the permission
        // request as ended.
        activity.onRequestPermissionsResult(6000, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        SdkTestSupport.idleUntil(() -> logins.size() == 1);
        assertTrue(OMGameConfig.getInstance().isRequestPermissionEnd());
    }

    @Test
    public void expiredTokenOffersReloginAndCode10015OffersCustomerService() {
        init(new OMSdkOption.Builder().build());
        OMUserBean stale = new OMUserBean();
        stale.user_id = "1";
        stale.user_token = "expired";
        // Stores a user with an expired token. Opening the screen is then expected to show the
        // token-error dialog formatted with code 402, and confirming it leads to the login list.
        OMGameConfig.getInstance().setUser(stale);
        OMAutoDeviceLoginActivity activity = open(false);
        dialogSaying(app.getString(R.string.m_token_error_tip_code, 402)).findViewById(R.id.tv_confirm).performClick();
        assertTrue(shown(activity.loginLayout));

        // Calls the failure handler directly with code 10015. The cancel button of the dialog that
        // follows opens the customer-service page on the test server.
        activity.handleLoginFailure("device_id", 10015, "");
        dialogSaying(R.string.m_login_fail_tip5).findViewById(R.id.tv_cancel).performClick();
        assertEquals("http://127.0.0.1:18080/page/customer-online", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertTrue(logins.isEmpty());
    }

    @Test
    public void otherFailuresOfferRetryAndAfterSixRetriesRelogin() {
        init(new OMSdkOption.Builder().build());
        // A wrong HTTP token makes each attempt fail with code 10002, shown in the quick-login
        // failure dialog.
        OMGameConfig.getInstance().httpToken = "wrong";
        OMAutoDeviceLoginActivity activity = open(false);
        String retry = app.getString(R.string.m_quick_login_fail_tip, 10002);
        // For six rounds the dialog hides its cancel button, and confirming retries. The seventh
        // dialog shows cancel, which leads back to the login list.
        for (int i = 0; i < 6; i++) {
            Dialog dialog = dialogSaying(retry);
            assertFalse(shown(dialog.findViewById(R.id.tv_cancel)));
            dialog.findViewById(R.id.tv_confirm).performClick();
        }
        dialogSaying(retry).findViewById(R.id.tv_cancel).performClick();
        assertTrue(shown(activity.loginLayout));
        assertTrue(logins.isEmpty());
    }

    @Test
    public void verificationAfterLoginShowsTheMinorTipAndLaterTheVisitorBindPrompt() {
        init(new OMSdkOption.Builder().build());
        // With anti-addiction on, the verification form is expected to appear after the device
        // login. Submitting the minor's ID shows tip12, and confirming it completes the login.
        SdkTestSupport.backend().setAntiAddiction(true);
        OMAutoDeviceLoginActivity activity = open(false);
        SdkTestSupport.idleUntil(() -> shown(activity.verifiedLayout));
        type(activity, R.id.verify_name_edittext, "Li Lei");
        type(activity, R.id.verify_card_number_edittext, LoginScreenTest.MINOR_ID);
        click(activity, R.id.verified_submit_button);
        dialogSaying(R.string.m_verified_tip12).findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, logins.size());

        // Moves the first login eight days into the past. The next open is expected to show the
        // unbind prompt first and then, once that is dismissed, tip12 again.
        OMGameConfig.getInstance().setFirstLoginTime(System.currentTimeMillis() - 8 * LoginScreenTest.DAY);
        open(false);
        dialogSaying(R.string.m_pay_unbind_tip).findViewById(R.id.tv_cancel).performClick();
        dialogSaying(R.string.m_verified_tip12).findViewById(R.id.tv_confirm).performClick();
        assertEquals(2, logins.size());
    }

    @Test
    public void verificationBeforeLoginGoesWithTheDeviceLogin() {
        // With verification before login, the ID number is expected in both the age_verified
        // request and the third_auth_login request.
        init(new OMSdkOption.Builder().isVerifyUserBeforeLogin(true).build());
        SdkTestSupport.backend().setAntiAddiction(true);
        OMAutoDeviceLoginActivity activity = open(false);
        SdkTestSupport.idleUntil(() -> shown(activity.verifiedLayout));
        type(activity, R.id.verify_name_edittext, "Han Meimei");
        type(activity, R.id.verify_card_number_edittext, LoginScreenTest.ADULT_ID);
        click(activity, R.id.verified_submit_button);
        SdkTestSupport.idleUntil(() -> logins.size() == 1);
        assertEquals(LoginScreenTest.ADULT_ID, lastRequest("/sdk/v2/age_verified").get("identification_number"));
        assertEquals(LoginScreenTest.ADULT_ID, lastRequest("/sdk/user/third_auth_login").get("identification_number"));
    }

    @Test
    public void changeAccountShowsTheLoginListAtOnce() {
        init(new OMSdkOption.Builder().build());
        // One-element array handed to the fake plugin and filled by it. This lets the test answer
        // the authorization itself later.
        Callback[] plugin = new Callback[1];
        ServiceRegistry.getInstance().register("google_service", new LoginScreenTest.FakeGooglePlugin(plugin));
        // Request count taken before opening: in change-account mode the screen must show the list
        // without sending a login.
        int loginRequests = requests("/sdk/user/third_auth_login");
        OMAutoDeviceLoginActivity activity = open(true);
        SdkTestSupport.idleUntil(() -> shown(activity.loginLayout));
        assertEquals(loginRequests, requests("/sdk/user/third_auth_login"));
        assertTrue(shown(activity.visitorLoginButton) && shown(activity.deviceLoginButton) && shown(activity.emailLoginButton)
                && shown(activity.phoneLoginButton) && shown(activity.googleLoginButton));
        assertFalse(shown(activity.facebookLoginButton));

        click(activity, R.id.phone_login_button);
        ShadowActivity.IntentForResult phone = shadowOf(activity).getNextStartedActivityForResult();
        // Phone login is expected to start its screen with request code 2007. A cancelled result
        // leaves the login list shown.
        assertEquals(2007, phone.requestCode);
        shadowOf(activity).receiveResult(phone.intent, Activity.RESULT_CANCELED, null);
        assertTrue(shown(activity.loginLayout));

        click(activity, R.id.google_login_button);
        // Answering the plugin with login type "gp" is expected to send a third_auth_login request
        // of that type and report an account change.
        plugin[0].onAuthorized("gp", new OMAccountBean("google-device", "", "", ""));
        SdkTestSupport.idleUntil(() -> changes.size() == 1);
        assertEquals("gp", lastRequest("/sdk/user/third_auth_login").get("login_type"));
    }

    @Test
    public void emailPageForgotPasswordAndRegister() {
        init(new OMSdkOption.Builder().build());
        OMAutoDeviceLoginActivity activity = open(true);
        SdkTestSupport.idleUntil(() -> shown(activity.loginLayout));
        click(activity, R.id.email_login_button);
        click(activity, R.id.forget_passwd_text);
        type(activity, R.id.forget_email_edittext, "nobody@example.com");
        click(activity, R.id.find_passwd_button);
        // An unknown email is expected to produce a toast starting "no account" and to keep the
        // forgot-password page on screen.
        SdkTestSupport.idleUntil(() -> toast() != null && toast().startsWith("no account") && shown(activity.forgetPasswdLayout));

        click(activity, R.id.back_login_button);
        click(activity, R.id.to_register_layout);
        String email = LoginScreenTest.email("device");
        type(activity, R.id.register_email_edittext, email);
        type(activity, R.id.register_passwd_edittext, "secret1");
        click(activity, R.id.register_button);
        // The screen was opened in change-account mode, so a successful registration is reported
        // through the change-account callback.
        SdkTestSupport.idleUntil(() -> changes.size() == 1);
        assertEquals(email, lastRequest("/sdk/user/yk_register").get("email"));
    }
}
