/*
 * Robolectric tests that drive OMLoginActivity through its account, register, forgot-password,
 * visitor, real-name verification, invite-code and third-party pages. They check the login and
 * change-account callbacks, the toasts and dialogs, and the requests the test backend recorded for
 * each path. Each test calls init first, which sets up the SDK with that test's options and routes
 * both callbacks into the logins and changes lists. Helpers then open the screen, type and tap by
 * view id, and poll with SdkTestSupport.idleUntil until asynchronous replies arrive. A request
 * count taken before an action and compared after it shows whether bad input was refused on the
 * device without reaching the server.
 */
package com.meltatec.sdk.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltatec.omgbase.bean.OMAccountBean;
import com.meltatec.sdk.R;
import com.meltatec.sdk.SdkTestSupport;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.MeltatecSdKApi;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.open.callback.OMDefaultHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.person.OMAccountBindActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.SdkApiClient;
import app.device.ClickUtils;
import app.hybrid.core.model.Callback;
import app.hybrid.core.model.PageConfig;
import app.services.ServiceRegistry;
import f.j.c.dialog.DialogPlugin;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    /**
     * Identity numbers the verification test submits. It expects age_status true after ADULT_ID
     * and false after MINOR_ID, and only MINOR_ID brings up the m_verified_tip12 dialog, which
     * must be confirmed before the login goes on.
     */
    static final String ADULT_ID = "110101199001011237";
    static final String MINOR_ID = "110101202001011231";
    /**
     * One day in milliseconds, 86,400,000; the L on the last factor makes the final multiplication
     * a long one. 8 * DAY, which is 691,200,000, backdates the first visitor login past a week.
     */
    static final long DAY = 24 * 3600 * 1000L;

    /**
     * Filled by the callbacks init registers. Tests compare sizes with a count taken earlier, so a
     * login made from the change-account flow lands in changes and leaves logins untouched.
     */
    final List<OMUser> logins = new ArrayList<>();
    final List<OMUser> changes = new ArrayList<>();
    /**
     * Set by init and used by open() and every getString lookup, so init must run before either.
     */
    Application app;

    void init(OMSdkOption option) {
        app = SdkTestSupport.initSdk(option);
        OMSdkCallbackManager.getInstance().registerLoginCallback(logins::add);
        OMSdkCallbackManager.getInstance().registerChangeAccountCallback(changes::add);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and
     * findViewById works on the returned instance.
     */
    OMLoginActivity open(Intent intent) {
        return Robolectric.buildActivity(OMLoginActivity.class, intent).setup().get();
    }

    OMLoginActivity open() {
        return open(new Intent(app, OMLoginActivity.class));
    }

    /** The login screen as the game opens it, with startLogin from its activity. */
    static OMLoginActivity startLogin() {
        // Goes through the SDK's public startLogin with a plain activity registered as the game.
        // It idles the main looper so the posted start runs, then builds the login screen from the
        // Intent the game was asked to start, so the screen gets the extras the SDK itself puts.
        // It is static because PhoneAndAccountScreensTest calls it too.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MeltatecSdKApi.setGameActivity(game);
        MeltatecSdKApi.startLogin();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(OMLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /**
     * The layout fields can still be null, as the signature test asserts, so the null check keeps
     * idleUntil conditions from throwing.
     */
    static boolean shown(View view) {
        return view != null && view.isShown();
    }

    static void click(Activity activity, int id) {
        // Clearing the click guard's record lets taps that follow one another at once all get
        // through, as they would if spaced further apart.
        ClickUtils.lastClickTimes.clear();
        activity.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        // Idling first lets a toast posted to the main looper appear before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialogSaying(String text) {
        // Only the latest dialog is examined, so an older dialog with the same text does not end
        // the wait; the latest one must be showing and its tv_content must match exactly.
        SdkTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().equals(text));
        return ShadowDialog.getLatestDialog();
    }

    static Dialog dialogSaying(int resId) {
        // Resolves the string through the running application, so callers can pass R.string ids.
        return dialogSaying(RuntimeEnvironment.getApplication().getString(resId));
    }

    static int requests(String path) {
        // Counts the requests the backend has recorded for the path so far; tests take this before
        // an action and compare it after.
        return SdkTestSupport.backend().requests(path).size();
    }

    static Map<String, String> lastRequest(String path) {
        List<Map<String, String>> list = SdkTestSupport.backend().requests(path);
        // The newest request for the path; with none recorded, get(-1) throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }

    /** Registers an email account through the SDK's client and waits for the reply. */
    static void registerAccount(String email, String password) {
        // A one-element array, so the anonymous callback can set a flag that the waiting lambda
        // reads. Only onSuccess sets it, so the wait ends only on a successful registration.
        boolean[] done = {false};
        // Registers straight through the API client with empty first two arguments and no screen,
        // so the account exists before the test logs in.
        SdkApiClient.getInstance().ykRegister("", "", email, password, new OMDefaultHttpResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                done[0] = true;
            }
        });
        SdkTestSupport.idleUntil(() -> done[0]);
    }

    static String email(String name) {
        return name + System.nanoTime() + "@example.com";
    }

    @Test
    public void failedSignatureCheckShowsOnlyTheSignDialog() {
        init(new OMSdkOption.Builder().build());
        // FLAG_DEBUGGABLE is set on the application info before the screen opens, and with it the
        // test expects the m_sign_tip dialog in place of the login page.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        OMLoginActivity activity = open();

        Dialog dialog = dialogSaying(R.string.m_sign_tip);
        // The login page is never built while the sign dialog shows, and the dialog's confirm
        // button finishes the screen.
        assertNull(activity.loginLayout);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountLoginRefusesABadEmailShowsAWrongPasswordAndLogsIn() {
        init(new OMSdkOption.Builder().build());
        String email = email("player");
        registerAccount(email, "secret1");
        OMLoginActivity activity = open();
        SdkTestSupport.idleUntil(() -> shown(activity.loginLayout));
        // Opening the screen fetches the system config list from the server.
        assertTrue(requests("/sdk/system_config/list") > 0);

        // Baseline for showing that the malformed address sends no login request.
        int before = requests("/sdk/user/third_auth_login");
        type(activity, R.id.login_email_edittext, "not-an-email");
        type(activity, R.id.login_passwd_edittext, "secret1");
        // An address that does not look like an email is refused on the device with tip3, and the
        // request count stays the same.
        click(activity, R.id.login_button);
        assertEquals(app.getString(R.string.m_account_login_tip3), toast());
        assertEquals(before, requests("/sdk/user/third_auth_login"));

        type(activity, R.id.login_email_edittext, email);
        type(activity, R.id.login_passwd_edittext, "wrong12");
        click(activity, R.id.login_button);
        // A wrong password reaches the server and comes back as m_login_fail_tip2, leaving the
        // login page up for another try.
        SdkTestSupport.idleUntil(() -> app.getString(R.string.m_login_fail_tip2).equals(toast()) && shown(activity.loginLayout));

        type(activity, R.id.login_passwd_edittext, "secret1");
        click(activity, R.id.login_button);
        // The right password logs in once; the callback's user id matches the user stored in
        // OMGameConfig, and the screen finishes.
        SdkTestSupport.idleUntil(() -> logins.size() == 1);
        assertEquals(OMGameConfig.getInstance().getUser().getUser_id(), logins.get(0).getUserId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerForgotPasswordAndVisitorLogin() {
        init(new OMSdkOption.Builder().build());
        String email = email("new");
        OMLoginActivity first = open();
        SdkTestSupport.idleUntil(() -> shown(first.loginLayout));
        // Switches to the register page. Registering logs the new account straight in, so logins
        // reaches 1 and the request carries the typed email.
        click(first, R.id.to_register_layout);
        type(first, R.id.register_email_edittext, email);
        type(first, R.id.register_passwd_edittext, "secret1");
        click(first, R.id.register_button);
        SdkTestSupport.idleUntil(() -> logins.size() == 1);
        assertEquals(email, lastRequest("/sdk/user/yk_register").get("email"));

        // Clearing the stored user makes the next open show the login page rather than logging the
        // registered account back in.
        OMGameConfig.getInstance().setUser(null);
        OMLoginActivity activity = open();
        SdkTestSupport.idleUntil(() -> shown(activity.loginLayout));
        click(activity, R.id.forget_passwd_text);
        type(activity, R.id.forget_email_edittext, "nobody@example.com");
        click(activity, R.id.find_passwd_button);
        // An address with no account brings a toast starting "no account" and keeps the
        // forgot-password page up; a registered address sends the user back to the login page.
        SdkTestSupport.idleUntil(() -> toast() != null && toast().startsWith("no account") && shown(activity.forgetPasswdLayout));
        type(activity, R.id.forget_email_edittext, email);
        click(activity, R.id.find_passwd_button);
        SdkTestSupport.idleUntil(() -> shown(activity.loginLayout));

        click(activity, R.id.visitor_login_button);
        SdkTestSupport.idleUntil(() -> logins.size() == 2);
        // The visitor button logs in a second time, now as a visitor.
        assertTrue(OMGameConfig.getInstance().getUser().isYk());
    }

    @Test
    public void verificationAfterRegisteringRefusesBadInputThenLogsInAnAdultOrAMinor() {
        init(new OMSdkOption.Builder().build());
        // With anti-addiction on at the backend, a newly registered account must pass real-name
        // verification before its login callback fires.
        SdkTestSupport.backend().setAntiAddiction(true);
        // Each round logs out and starts a fresh login from the game, so the second ID is checked
        // on a new account rather than on the first round's verified one.
        for (String id : new String[]{ADULT_ID, MINOR_ID}) {
            // The login count at the start of the round; the lambdas below read it, so it is a new
            // effectively final local in each round.
            int done = logins.size();
            MeltatecSdKApi.startLogout();
            OMLoginActivity activity = startLogin();
            SdkTestSupport.idleUntil(() -> shown(activity.loginLayout));
            click(activity, R.id.to_register_layout);
            type(activity, R.id.register_email_edittext, email("real"));
            type(activity, R.id.register_passwd_edittext, "secret1");
            click(activity, R.id.register_button);
            SdkTestSupport.idleUntil(() -> shown(activity.verifiedLayout));
            // After registering, the verification page shows no cancel option; the next test sets
            // isShowVerifyCancel and expects the option shown.
            assertFalse(shown(activity.verifyCancelText));

            int before = requests("/sdk/auth/user/age_verified");
            // An empty form is refused with tip1, then a name with a card number the screen
            // rejects gets tip16; neither attempt sends an age_verified request or completes the
            // login.
            click(activity, R.id.verified_submit_button);
            assertEquals(app.getString(R.string.m_verified_tip1), toast());
            type(activity, R.id.verify_name_edittext, "Li Lei");
            type(activity, R.id.verify_card_number_edittext, "110101199013011234");
            click(activity, R.id.verified_submit_button);
            assertEquals(app.getString(R.string.m_verified_tip16), toast());
            assertEquals(before, requests("/sdk/auth/user/age_verified"));
            assertEquals(done, logins.size());

            type(activity, R.id.verify_card_number_edittext, id);
            click(activity, R.id.verified_submit_button);
            if (id.equals(MINOR_ID)) {
                dialogSaying(R.string.m_verified_tip12).findViewById(R.id.tv_confirm).performClick();
            }
            // The valid number completes the login once. The request carries the typed name and
            // number, and the stored user is marked verified, with age_status following which ID
            // was used.
            SdkTestSupport.idleUntil(() -> logins.size() == done + 1);
            assertEquals("Li Lei", lastRequest("/sdk/auth/user/age_verified").get("user_name"));
            assertEquals(id, lastRequest("/sdk/auth/user/age_verified").get("identification_number"));
            assertEquals(1, OMGameConfig.getInstance().getUser().getAuthentication_status());
            assertEquals(id.equals(ADULT_ID), OMGameConfig.getInstance().getUser().isAge_status());
        }
    }

    @Test
    public void verificationBeforeLoginStoresTheNameForTheLogin() {
        // isVerifyUserBeforeLogin puts the verification page first, before any account exists, and
        // isShowVerifyCancel makes its cancel text visible.
        init(new OMSdkOption.Builder().isVerifyUserBeforeLogin(true).isShowVerifyCancel(true).build());
        SdkTestSupport.backend().setAntiAddiction(true);
        OMLoginActivity activity = startLogin();
        SdkTestSupport.idleUntil(() -> shown(activity.verifiedLayout));
        assertTrue(shown(activity.verifyCancelText));
        type(activity, R.id.verify_name_edittext, "Han Meimei");
        type(activity, R.id.verify_card_number_edittext, ADULT_ID);
        click(activity, R.id.verified_submit_button);
        SdkTestSupport.idleUntil(() -> shown(activity.loginLayout));
        // Verification before login goes to the v2 age_verified path, not the path used for an
        // account that is already logged in.
        assertEquals(ADULT_ID, lastRequest("/sdk/v2/age_verified").get("identification_number"));

        click(activity, R.id.visitor_login_button);
        SdkTestSupport.idleUntil(() -> logins.size() == 1);
        // The visitor login that follows sends the name typed on the verification page, so that
        // name was kept from the earlier step.
        assertEquals("Han Meimei", lastRequest("/sdk/user/yk_account").get("user_name"));
    }

    @Test
    public void inviteCodeLogin() {
        // INVITECODE as the login UI type opens the invite-code page in place of the account login
        // page.
        init(new OMSdkOption.Builder().loginUIType(MLoginUIType.INVITECODE).build());
        OMLoginActivity activity = open();
        SdkTestSupport.idleUntil(() -> shown(activity.inviteCodeLayout));
        // Submitting with the field empty is refused with tip1; a filled-in code logs in through
        // third_auth_login with login_type ver_code.
        click(activity, R.id.invite_code_submit_button);
        assertEquals(app.getString(R.string.m_invite_code_tip1), toast());

        type(activity, R.id.invite_code_edittext, "INVITE-42");
        click(activity, R.id.invite_code_submit_button);
        SdkTestSupport.idleUntil(() -> logins.size() == 1);
        assertEquals("ver_code", lastRequest("/sdk/user/third_auth_login").get("login_type"));
    }

    @Test
    public void expiredTokenClearsTheUserAndShowsTheLoginPage() {
        init(new OMSdkOption.Builder().build());
        // A stored user whose token the test expects to be rejected. Opening the screen should
        // clear it from OMGameConfig and show the login page without firing the login callback.
        OMUserBean stale = new OMUserBean();
        stale.user_id = "1";
        stale.user_token = "expired";
        OMGameConfig.getInstance().setUser(stale);
        OMLoginActivity activity = open();
        SdkTestSupport.idleUntil(() -> shown(activity.loginLayout));
        assertNull(OMGameConfig.getInstance().getUser());
        assertTrue(logins.isEmpty());
    }

    @Test
    public void visitorBindPromptAfterAWeekLaterOrBindNow() {
        init(new OMSdkOption.Builder().build());
        OMLoginActivity first = open();
        SdkTestSupport.idleUntil(() -> shown(first.loginLayout));
        click(first, R.id.visitor_login_button);
        SdkTestSupport.idleUntil(() -> logins.size() == 1);

        // Backdating the first login by eight days makes the next open show the visitor the bind
        // prompt; cancelling it continues the login, so logins reaches 2.
        OMGameConfig.getInstance().setFirstLoginTime(System.currentTimeMillis() - 8 * DAY);
        open();
        dialogSaying(R.string.m_pay_unbind_tip).findViewById(R.id.tv_cancel).performClick();
        SdkTestSupport.idleUntil(() -> logins.size() == 2);

        // Resetting the last tip time to 0 lets the prompt show again straight after the previous
        // one.
        OMGameConfig.getInstance().setYkTipLastTime(0);
        OMLoginActivity activity = open();
        // Confirming the prompt starts OMAccountBindActivity for a result instead of logging in.
        dialogSaying(R.string.m_pay_unbind_tip).findViewById(R.id.tv_confirm).performClick();
        Intent bind = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OMAccountBindActivity.class.getName(), bind.getComponent().getClassName());
        // receiveResult delivers RESULT_OK at once, so the third login and the tip count of 2,
        // after two prompts, are checked without idling.
        shadowOf(activity).receiveResult(bind, Activity.RESULT_OK, null);
        assertEquals(3, logins.size());
        assertEquals(2, OMGameConfig.getInstance().getYkTipCount());
    }

    @Test
    public void changeAccountPromptsAVisitorAndReopensLoginForOthers() {
        init(new OMSdkOption.Builder().build());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The change-account flow starts its screens from the main activity set here, which is why
        // the bind Intent is read from game.
        MeltatecGameSdk.getInstance().setMainActivity(game);
        OMUserBean visitor = new OMUserBean();
        // is_yk = 1 marks the stored user as a visitor, so changing account offers the bind prompt
        // first.
        visitor.is_yk = 1;
        OMGameConfig.getInstance().setUser(visitor);
        MeltatecSdKApi.startChangeAccount();
        dialogSaying(R.string.m_pay_unbind_tip).findViewById(R.id.tv_confirm).performClick();
        assertEquals(OMAccountBindActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        String email = email("other");
        registerAccount(email, "secret1");
        // A stored user that is not a visitor: changing account opens the login screen instead,
        // with its close button shown.
        OMUserBean member = new OMUserBean();
        member.user_id = "2";
        OMGameConfig.getInstance().setUser(member);
        int refreshes = requests("/sdk/auth/user/token_refresh");
        MeltatecSdKApi.startChangeAccount();
        // Runs the posted start so that its Intent can be read from game.
        shadowOf(Looper.getMainLooper()).idle();
        OMLoginActivity activity = open(shadowOf(game).getNextStartedActivity());
        SdkTestSupport.idleUntil(() -> shown(activity.loginLayout));
        assertTrue(shown(activity.closeImageLayout));
        type(activity, R.id.login_email_edittext, email);
        type(activity, R.id.login_passwd_edittext, "secret1");
        click(activity, R.id.login_button);
        // Logging in from the change-account screen fires the change-account callback, not the
        // login one, and sends no token_refresh request.
        SdkTestSupport.idleUntil(() -> changes.size() == 1);
        assertTrue(logins.isEmpty());
        assertEquals(refreshes, requests("/sdk/auth/user/token_refresh"));
    }

    @Test
    public void thirdPartyButtonsFollowConfigAndPlugin() {
        init(new OMSdkOption.Builder().build());
        // Holds the callback the screen hands the plugin when the Google button is tapped; the
        // test answers through it as the plugin would.
        Callback[] plugin = new Callback[1];
        // With a plugin registered under google_service, the test expects the Google button to
        // appear while the Facebook and Line buttons stay hidden.
        ServiceRegistry.getInstance().register("google_service", new FakeGooglePlugin(plugin));
        OMLoginActivity activity = open();
        SdkTestSupport.idleUntil(() -> shown(activity.loginLayout));
        assertTrue(shown(activity.googleLoginButton));
        assertFalse(shown(activity.facebookLoginButton));
        assertFalse(shown(activity.lineLoginButton));

        click(activity, R.id.google_login_button);
        // A failed authorization is reported as m_login_fail_tip3. A later success with an open id
        // logs in through third_auth_login, carrying that open id.
        plugin[0].onAuthorizeFailed("gp");
        assertEquals(app.getString(R.string.m_login_fail_tip3), toast());
        plugin[0].onAuthorized("gp", new OMAccountBean("google-open-id", "", "", ""));
        SdkTestSupport.idleUntil(() -> logins.size() == 1);
        assertEquals("google-open-id", lastRequest("/sdk/user/third_auth_login").get("open_id"));
    }

    /** A Google login plugin as a game would hand in: it keeps the callback the screen gives it. */
    static class FakeGooglePlugin implements DialogPlugin {
        /**
         * The same array the test holds, so the callback passed to showDialog reaches the test.
         */
        final Callback[] callback;

        FakeGooglePlugin(Callback[] callback) {
            this.callback = callback;
        }

        public void init(Application context, boolean isDebug) {
        }

        public void showDialog(Activity activity, String tag, String query, Callback callback) {
            // Keeps the latest callback; the other methods do nothing.
            this.callback[0] = callback;
        }

        public void handleResult(int requestCode, int resultCode, Intent data, String uri, Callback callback) {
        }

        public void showPrompt(Activity activity, String header, String title, String msg, PageConfig pageConfig) {
        }

        public void dismiss() {
        }
    }
}
