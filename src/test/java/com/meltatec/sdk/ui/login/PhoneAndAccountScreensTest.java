/*
 * Robolectric tests for the phone login screen (its one-tap page and its SMS form), phone binding
 * for a visitor, setting an email account, and token-based Toutiao login. setUp starts the SDK
 * before each test. Helpers open OMPhoneLoginActivity and let its two-second wait pass, close the
 * one-tap page to reach the SMS form, send a code and read the code the backend issued.
 * authPageView finds views of the one-tap page by tag among the dialogs still showing. Answer puts
 * either the reply or the failure code into a list, so a test can wait until the list is not empty
 * and then check which one came.
 */
package com.meltatec.sdk.ui.login;

import static com.meltatec.sdk.SdkTestSupport.backend;
import static com.meltatec.sdk.SdkTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;

import com.meltatec.sdk.R;
import com.meltatec.sdk.SdkTestSupport;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecSdKApi;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.open.callback.MToutiaoLoginCallback;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.SdkApiClient;
import app.device.ClickUtils;

@RunWith(RobolectricTestRunner.class)
public class PhoneAndAccountScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = SdkTestSupport.initSdk();
    }

    @Test
    public void phoneLoginRefusesAnInvalidPhoneAndAWrongCode() {
        OMPhoneLoginActivity screen = smsLoginScreen();
        // Baselines taken before the invalid attempts. After one valid send the SMS count must be
        // sent + 1, and after one wrong-code login the login count must be logins + 1, which
        // proves the invalid attempts sent nothing.
        int sent = backend().requests("/sdk/user/send_sms_code").size();
        int logins = backend().requests("/sdk/user/third_auth_login").size();
        // Seven digits is not a valid phone number: both send-code and login clear the field.
        screen.phoneEditText.setText("1234567");
        click(screen.sendCodeText);
        assertEquals("", screen.phoneEditText.getText().toString());
        screen.phoneEditText.setText("1234567");
        screen.codeEditText.setText("123456");
        click(screen.loginButton);
        assertEquals("", screen.phoneEditText.getText().toString());

        String phone = newPhone();
        sendCode(screen, phone);
        assertEquals(sent + 1, backend().requests("/sdk/user/send_sms_code").size());
        String code = backend().lastSmsCode(phone);
        // Always types a code other than the issued one: if the backend issued 000000 it types
        // 111111, otherwise 000000.
        screen.codeEditText.setText(code.equals("000000") ? "111111" : "000000");
        click(screen.loginButton);
        // The form shows again once the login reply is in. The wrong code is reported with the
        // server's message, and the screen stays open with no user stored.
        idleUntil(() -> screen.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals(logins + 1, backend().requests("/sdk/user/third_auth_login").size());
        assertEquals("verification code is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(OMGameConfig.getInstance().getUser());
    }

    @Test
    public void phoneBindForALoggedInVisitor() {
        // A visitor logged in through the API client, not the UI, so the phone screen can open in
        // bind mode with isLogin false.
        OMUserBean visitor = loginVisitor();
        OMPhoneLoginActivity screen = openPhoneScreen(false);
        // One-tap starts only for a login: the bind form shows at once.
        assertNull(authPageView("pns_login"));
        assertEquals(View.VISIBLE, screen.contentLayout.getVisibility());
        String phone = newPhone();
        sendCode(screen, phone);
        screen.codeEditText.setText(backend().lastSmsCode(phone));
        click(screen.loginButton);
        idleUntil(screen::isFinishing);
        // For a finished bind the test expects result code 2006; the visitor keeps its user id and
        // gains the phone through yk_bind_user.
        assertEquals(2006, shadowOf(screen).getResultCode());
        assertEquals(visitor.getUser_id(), OMGameConfig.getInstance().getUser().getUser_id());
        assertEquals("phone_code", last("/sdk/auth/user/yk_bind_user").get("login_type"));
    }

    @Test
    public void setAccountBindsEmailAndPasswordAndReportsAnEmailBoundElsewhere() {
        loginVisitor();
        String taken = newEmail();
        List<Object> registered = new ArrayList<>();
        // Registers the address on another account first, so binding it to the visitor must fail.
        SdkApiClient.getInstance().ykRegister("", "", taken, "secret1", new Answer<>(registered));
        idleUntil(() -> !registered.isEmpty());

        OMSetAccountActivity screen = Robolectric.buildActivity(OMSetAccountActivity.class,
                new Intent(app, OMSetAccountActivity.class)).setup().get();
        screen.accountEditText.setText(taken);
        screen.passwordEditText.setText("secret2");
        click(screen.setAccountButton);
        idleUntil(() -> screen.contentLayout.getVisibility() == View.VISIBLE);
        // The server's "already bound" message is shown, and the screen stays open for another
        // address.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already bound"));
        assertFalse(screen.isFinishing());

        // The password field still holds secret2; only the address changes.
        screen.accountEditText.setText(newEmail());
        click(screen.setAccountButton);
        idleUntil(screen::isFinishing);
        // After a successful bind the test expects result code 2004 and the stored user's
        // is_account set to 1.
        assertEquals(2004, shadowOf(screen).getResultCode());
        assertEquals(1, OMGameConfig.getInstance().getUser().getIs_account());
    }

    @Test
    public void toutiaoLoginWithAndWithoutToken() {
        // Receives the OMUser on success or the integer code on failure, so one list shows which
        // branch ran.
        List<Object> results = new ArrayList<>();
        MeltatecSdKApi.registerToutiaoLoginCallback(new MToutiaoLoginCallback() {
            @Override
            public void loginSuccess(OMUser omUser) {
                results.add(omUser);
            }

            @Override
            public void loginFail(int code, String message) {
                results.add(code);
            }
        });
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MeltatecSdKApi.setGameActivity(game);

        // A random non-empty token logs in through third_auth_login with login_type tou_tiao.
        startToutiaoLogin(game, "tt-" + UUID.randomUUID());
        idleUntil(() -> !results.isEmpty());
        assertEquals(OMGameConfig.getInstance().getUser().getUser_id(), ((OMUser) results.get(0)).getUserId());
        assertEquals("tou_tiao", lastLoginType());

        results.clear();
        int logins = backend().requests("/sdk/user/third_auth_login").size();
        // An empty token fails with code 400 before any login request is sent.
        startToutiaoLogin(game, "");
        idleUntil(() -> !results.isEmpty());
        assertEquals(400, results.get(0));
        assertEquals(logins, backend().requests("/sdk/user/third_auth_login").size());
    }

    @Test
    public void oneTapLoginFromTheLoginScreenAndAgainAfterLogout() {
        List<OMUser> logins = new ArrayList<>();
        MeltatecSdKApi.registerLoginCallback(logins::add);
        // The line number that the one-tap page shows masked as 138****5678.
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("13812345678");
        for (int round = 1; round <= 2; round++) {
            // Each round logs out first; the final assertion expects the two rounds' user ids to
            // differ.
            MeltatecSdKApi.startLogout();
            OMLoginActivity login = LoginScreenTest.startLogin();
            idleUntil(() -> login.loginLayout != null && login.loginLayout.isShown());
            click(login.phoneLoginButton);
            // The login screen starts the phone screen for a result. Its Intent is used both to
            // build that screen and later to deliver the result back.
            ShadowActivity.IntentForResult phone = shadowOf(login).getNextStartedActivityForResult();
            OMPhoneLoginActivity screen = Robolectric.buildActivity(OMPhoneLoginActivity.class, phone.intent).setup().get();
            // Lets the screen's two-second wait for the one-tap service pass; the form stays
            // hidden while the one-tap page shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            idleUntil(() -> authPageView("pns_login") != null);
            assertEquals(View.GONE, screen.contentLayout.getVisibility());
            ArrayList<View> number = new ArrayList<>();
            authPageView("pns_login").getRootView().findViewsWithText(number, "138****5678", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, number.size());

            click(authPageView("pns_login"));
            // Tapping login before the privacy box is checked only shows a toast. Once it is
            // checked, the tap logs in with login_type ali_phone and finishes the phone screen.
            assertEquals("Please agree to the terms first", ShadowToast.getTextOfLatestToast());
            ((CheckBox) authPageView("pns_privacy")).setChecked(true);
            click(authPageView("pns_login"));
            idleUntil(screen::isFinishing);
            assertEquals("ali_phone", lastLoginType());
            // Hands the phone screen's result code back to the login screen, which then reports
            // the login through the callback.
            shadowOf(login).receiveResult(phone.intent, shadowOf(screen).getResultCode(), null);
            // A final copy of round for the waiting lambda.
            int expected = round;
            idleUntil(() -> logins.size() == expected);
            assertEquals(OMGameConfig.getInstance().getUser().getUser_id(), logins.get(round - 1).getUserId());
        }
        assertFalse(logins.get(0).getUserId().equals(logins.get(1).getUserId()));
    }

    @Test
    public void closingTheOneTapPageFallsBackToTheSmsFormWhereTheIssuedCodeLogsIn() {
        OMPhoneLoginActivity screen = smsLoginScreen();
        // smsLoginScreen has already closed the one-tap page, so no view is found.
        assertNull(authPageView("pns_login"));
        String phone = newPhone();
        sendCode(screen, phone);
        screen.codeEditText.setText(backend().lastSmsCode(phone));
        click(screen.loginButton);
        idleUntil(screen::isFinishing);
        // When the SMS form logs in, the test expects result code 2008 and a non-empty token
        // stored.
        assertEquals(2008, shadowOf(screen).getResultCode());
        assertEquals("phone_code", lastLoginType());
        assertTrue(OMGameConfig.getInstance().getUser().getUser_token().length() > 0);
    }

    private OMPhoneLoginActivity openPhoneScreen(Boolean isLogin) {
        // isLogin is a Boolean, so null can mean no extra at all. smsLoginScreen passes null and
        // still gets the one-tap page, while false opens the bind form.
        Intent intent = new Intent(app, OMPhoneLoginActivity.class);
        if (isLogin != null) {
            intent.putExtra("isLogin", isLogin);
        }
        OMPhoneLoginActivity screen = Robolectric.buildActivity(OMPhoneLoginActivity.class, intent).setup().get();
        // The screen gives the one-tap service two seconds before it shows the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen;
    }

    /** The login screen's SMS form: the one-tap page, which the shipped config turns on, closed. */
    private OMPhoneLoginActivity smsLoginScreen() {
        OMPhoneLoginActivity screen = openPhoneScreen(null);
        idleUntil(() -> authPageView("pns_login") != null);
        // btn_close is found from the one-tap view's root, because the page lives in a dialog
        // window outside the activity's own views.
        authPageView("pns_login").getRootView().findViewById(R.id.btn_close).performClick();
        idleUntil(() -> screen.contentLayout.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Sends a code to phone and waits until the stand-in issued it and the countdown runs. */
    private void sendCode(OMPhoneLoginActivity screen, String phone) {
        screen.phoneEditText.setText(phone);
        click(screen.sendCodeText);
        // A disabled send button means the countdown has started; waiting for both the code and
        // the countdown keeps the next step from running before the reply.
        idleUntil(() -> backend().lastSmsCode(phone) != null && !screen.sendCodeText.isEnabled());
    }

    private void startToutiaoLogin(Activity game, String token) {
        MeltatecSdKApi.startToutiaoLogin(token);
        shadowOf(Looper.getMainLooper()).idle();
        // The test only needs the screen created; the outcome arrives through the registered
        // callback, so the controller is not kept.
        Robolectric.buildActivity(OMTouTiaoLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    private OMUserBean loginVisitor() {
        List<Object> user = new ArrayList<>();
        // Logs a visitor in through the API client. The cast below assumes success: on failure the
        // list holds an Integer code, and the cast throws ClassCastException.
        SdkApiClient.getInstance().ykAccountLogin("", "", new Answer<>(user));
        idleUntil(() -> !user.isEmpty());
        OMGameConfig.getInstance().setUser((OMUserBean) user.get(0));
        return (OMUserBean) user.get(0);
    }

    /** A user's taps are at least the click guard's interval apart. */
    private static void click(View view) {
        // Clears the guard's record so this tap is not dropped as too close to the previous one.
        ClickUtils.lastClickTimes.clear();
        view.performClick();
    }

    private static View authPageView(String tag) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs can include dialogs dismissed since, so only dialogs still showing
            // are searched. The first view carrying the tag is returned, and null means the page
            // is not up.
            View view = dialog.isShowing() ? dialog.getWindow().getDecorView().findViewWithTag(tag) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> requests = backend().requests(path);
        // The newest request recorded for the path; throws IndexOutOfBoundsException if there is
        // none.
        return requests.get(requests.size() - 1);
    }

    private static String lastLoginType() {
        return last("/sdk/user/third_auth_login").get("login_type");
    }

    private static String newPhone() {
        // nextInt gives 0 to 999,999,999, padded to nine digits, so the number always has 11
        // digits and starts with 13; 42 gives 13000000042.
        return "13" + String.format("%09d", new Random().nextInt(1_000_000_000));
    }

    private static String newEmail() {
        return "p" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    /**
     * Collects one outcome per call into the shared list: the result object on success or the
     * Integer code on failure.
     */
    private static final class Answer<T> implements OMHttpResponseCallback<T> {
        private final List<Object> into;

        Answer(List<Object> into) {
            this.into = into;
        }

        @Override
        public void onSuccess(T result) {
            into.add(result);
        }

        @Override
        public void onFail(int code, String message) {
            into.add(code);
        }
    }
}
