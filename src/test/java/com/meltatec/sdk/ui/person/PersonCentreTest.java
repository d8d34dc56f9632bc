/*
 * Tests the personal centre, account binding, password change, identity verification and the debug
 * title taps under Robolectric against the SDK's test backend, and supplies the shared helpers
 * that CustomerServiceTest imports. The login helpers sign users in through SdkApiClient and make
 * the result the current user in OMGameConfig. call runs one request to completion, next follows
 * the intent a screen started, and registerGoogle puts a plugin into ServiceRegistry. Tests drive
 * the UI with click and type, then wait with SdkTestSupport.idleUntil for a toast, a visible view
 * or a finishing screen. Most tests call initSdk and log in before opening a screen; one opens the
 * centre straight after initSdk with no login call.
 */
package com.meltatec.sdk.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltatec.omgbase.bean.OMAccountBean;
import com.meltatec.sdk.R;
import com.meltatec.sdk.SdkTestSupport;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecSdKApi;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.login.OMAccountModifyPasswdActivity;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;
import com.meltatec.sdk.ui.login.OMLoginActivity;
import com.meltatec.sdk.ui.login.OMPhoneLoginActivity;
import com.meltatec.sdk.ui.login.OMSetAccountActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.SdkApiClient;
import app.device.ClickUtils;
import app.hybrid.core.model.Callback;
import app.hybrid.core.model.PageConfig;
import app.services.ServiceRegistry;
import f.j.c.callback.ModuleHost;
import f.j.c.dialog.DialogPlugin;

@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest {
    /**
     * Card number the verification test submits as the accepted one, after a different number has
     * been refused.
     */
    static final String ADULT_ID = "110101199001011237";

    static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /**
     * Clears ClickUtils.lastClickTimes before each tap, so a tap that quickly follows an earlier
     * one is not held back by the recorded click times.
     */
    static void click(Activity activity, int id) {
        ClickUtils.lastClickTimes.clear();
        activity.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the current text of a TextView on the screen.
     */
    static String shownText(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as not shown. An id missing from the
     * screen throws a NullPointerException.
     */
    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits until the most recent toast has exactly this text. An earlier toast with the same text
     * also satisfies the wait if no other toast has followed it.
     */
    static void awaitToast(String text) {
        SdkTestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs one request of the SDK's client and returns what it answered. */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<OMHttpResponseCallback> request) {
        // Slot 0 holds the answer and slot 1 marks that onSuccess ran, so a null answer still ends
        // the wait.
        Object[] answer = {null, null};
        request.accept(new OMHttpResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                answer[0] = o;
                answer[1] = true;
            }

            @Override
            public void onFail(int code, String message) {
                // An error answer throws an AssertionError from the callback and never sets slot
                // 1.
                throw new AssertionError(code + " " + message);
            }
        });
        SdkTestSupport.idleUntil(() -> answer[1] != null);
        // The cast is unchecked, so a caller that expects the wrong bean type gets a
        // ClassCastException where it stores the result.
        return (T) answer[0];
    }

    /**
     * Makes the user the SDK's current one and returns it, so later signed requests and screens
     * act for it.
     */
    static OMUserBean login(OMUserBean user) {
        OMGameConfig.getInstance().setUser(user);
        return user;
    }

    /**
     * Signs in through ykAccountLogin with empty arguments and makes that user current.
     * CustomerServiceTest calls it a second time mid-test to switch users.
     */
    static OMUserBean guest() {
        return login(call(cb -> SdkApiClient.getInstance().ykAccountLogin("", "", cb)));
    }

    /**
     * Registers an email account with ykRegister and makes its user current. It is paired with
     * email() so each call uses an address not taken before.
     */
    static OMUserBean account(String email, String password) {
        OMLoginUserBean bean = call(cb -> SdkApiClient.getInstance().ykRegister("", "", email, password, cb));
        return login(bean.getData());
    }

    /**
     * Logs in through thirdAuthLoginWithUser with the device_id source and a nanoTime-based id, so
     * each call gives a fresh device user.
     */
    static OMUserBean deviceGuest() {
        return login(call(cb -> SdkApiClient.getInstance().thirdAuthLoginWithUser("", "", "dev-" + System.nanoTime(), "device_id", cb)));
    }

    /**
     * Logs in with the gp source and the given open id. The unbinding test uses this so that login
     * is the account's only one.
     */
    static OMUserBean googleUser(String openId) {
        return login(call(cb -> SdkApiClient.getInstance().thirdAuthLogin(openId, "gp", cb)));
    }

    static String email() {
        // The nanoTime part makes each address new, so repeated registrations do not clash on the
        // backend.
        return "p" + System.nanoTime() + "@example.com";
    }

    /** The screen the activity started last, created as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Fails unless the next started intent targets the expected screen, then builds that
        // screen from the same intent so its extras arrive. If nothing was started, getComponent
        // throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static OMPersonActivity openCentre() {
        return Robolectric.buildActivity(OMPersonActivity.class).setup().get();
    }

    /**
     * Waits for a showing dialog and checks its tv_content text, so a different dialog fails the
     * test instead of being confirmed.
     */
    static Dialog confirmDialog(int contentRes) {
        SdkTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text(contentRes), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        return dialog;
    }

    /** A Google plugin that authorizes the given open id at once. */
    static void registerGoogle(String openId) {
        ServiceRegistry.getInstance().register("google_service", new DialogPlugin() {
            public void init(android.app.Application context, boolean isDebug) {
            }

            // Authorizes inside showDialog itself with an account bean built from the open id, so
            // a bind completes without any activity result.
            public void showDialog(Activity activity, String clientId, String type, Callback callback) {
                callback.onAuthorized(type, new OMAccountBean(openId, "token-" + openId, "G", ""));
            }

            public void handleResult(int requestCode, int resultCode, Intent data, String type, Callback callback) {
            }

            public void showPrompt(Activity activity, String header, String title, String msg, PageConfig pageConfig) {
            }

            public void dismiss() {
            }
        });
    }

    @Test
    public void centreShowsTheUserAndTheRowsForItsTypeAndConfig() {
        SdkTestSupport.initSdk();
        OMUserBean user = account(email(), "secret1");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MeltatecSdKApi.setGameActivity(game);
        // Opens the centre through the public API from a game activity and builds it from the
        // intent that call started, as a game would.
        MeltatecSdKApi.startPersonCenter();
        shadowOf(Looper.getMainLooper()).idle();
        OMPersonActivity centre = next(game, OMPersonActivity.class);

        assertEquals(user.getUser_id(), shownText(centre, R.id.user_id_text));
        assertEquals(user.getNick_name(), shownText(centre, R.id.user_name_text));
        // An email account sees the password and switch-account rows. The verification row and the
        // red dot stay hidden in this setup.
        assertTrue(shown(centre, R.id.modify_passwd_layout));
        assertFalse(shown(centre, R.id.verified_user_layout));
        assertTrue(shown(centre, R.id.account_change_layout));
        assertFalse(shown(centre, R.id.feedback_red_view));

        // A guest has no password; with invite codes the switch row goes too.
        SdkTestSupport.initSdk(new OMSdkOption.Builder().loginUIType(MLoginUIType.INVITECODE).build());
        // The second initSdk applies the INVITECODE option, and the centre opened afterwards
        // reflects it.
        guest();
        OMPersonActivity guestCentre = openCentre();
        assertFalse(shown(guestCentre, R.id.modify_passwd_layout));
        assertFalse(shown(guestCentre, R.id.account_change_layout));
    }

    @Test
    public void copyPutsTheUserIdOnTheClipboard() {
        SdkTestSupport.initSdk();
        OMUserBean user = guest();
        OMPersonActivity centre = openCentre();
        ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);

        click(centre, R.id.copy_layout);
        // The copied text is the user id, and a toast confirms it.
        assertEquals(user.getUser_id(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        awaitToast(text(R.string.m_copy_success));
    }

    @Test
    public void withoutAUserCopyCopiesNothingAndVerificationOpens() {
        SdkTestSupport.initSdk();
        OMPersonActivity centre = openCentre();
        // With no user set, copy leaves the clipboard empty, while the verification row still
        // opens its screen.
        click(centre, R.id.copy_layout);
        assertFalse(((ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        click(centre, R.id.verified_user_layout);
        next(centre, OMVerifiedUserActivity.class);
    }

    @Test
    public void switchAccountPromptsAGuestToBindAndSendsOthersToTheLoginScreen() {
        SdkTestSupport.initSdk();
        guest();
        OMPersonActivity centre = openCentre();
        // For a guest, switching accounts first shows the unbind tip dialog, and confirming it
        // opens the bind screen instead of login.
        click(centre, R.id.account_change_layout);
        confirmDialog(R.string.m_pay_unbind_tip).findViewById(R.id.tv_confirm).performClick();
        next(centre, OMAccountBindActivity.class);

        // Logging an email account in changes the same centre's behaviour at once: the next tap
        // opens login with IS_CHANGE_ACCOUNT set.
        account(email(), "secret1");
        click(centre, R.id.account_change_layout);
        Intent login = shadowOf(centre).getNextStartedActivity();
        assertEquals(OMLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("IS_CHANGE_ACCOUNT", false));
    }

    @Test
    public void bindListLoadsAndAFailedLoadShowsTheErrorViewThatRetries() {
        SdkTestSupport.initSdk();
        OMUserBean user = guest();
        registerGoogle("g-" + System.nanoTime());
        String token = user.getUser_token();
        // With a replaced token the bind list request fails, so the screen shows the error view
        // and hides the list.
        user.setUser_token("expired");
        OMAccountBindActivity screen = Robolectric.buildActivity(OMAccountBindActivity.class).setup().get();
        SdkTestSupport.idleUntil(() -> shown(screen, R.id.error_layout));
        assertFalse(shown(screen, R.id.bind_list_layout));

        // Restoring the token and tapping the error view loads again. With the google_service
        // plugin registered, the list shows the Google, account and phone rows but not Facebook,
        // and Google as unbound.
        user.setUser_token(token);
        click(screen, R.id.error_layout);
        SdkTestSupport.idleUntil(() -> shown(screen, R.id.bind_list_layout));
        assertTrue(shown(screen, R.id.google_bind_item_layout));
        assertTrue(shown(screen, R.id.account_bind_item_layout));
        assertFalse(shown(screen, R.id.facebook_bind_item_layout));
        assertTrue(shown(screen, R.id.phone_item_layout));
        assertEquals(text(R.string.m_unbind_status), shownText(screen, R.id.google_bind_status_text));
    }

    @Test
    public void aThirdPartyLoginBindsAndUnbindsThroughItsPlugin() {
        SdkTestSupport.initSdk();
        List<OMUser> bound = new ArrayList<>();
        // Collects each user passed to the bind callback so the test can check which user was
        // bound.
        OMSdkCallbackManager.getInstance().registerBindAccountCallback(bound::add);
        // A device user, so after binding the current user's isYk turns false.
        OMUserBean user = deviceGuest();
        String openId = "g-" + System.nanoTime();
        registerGoogle(openId);
        OMAccountBindActivity screen = Robolectric.buildActivity(OMAccountBindActivity.class).setup().get();
        SdkTestSupport.idleUntil(() -> shown(screen, R.id.bind_list_layout));

        // The plugin authorizes at once, so the first tap binds and the status text becomes the
        // open id. The second tap asks to confirm unbinding and brings back the unbound status.
        click(screen, R.id.google_bind_item_layout);
        SdkTestSupport.idleUntil(() -> openId.equals(shownText(screen, R.id.google_bind_status_text)));
        awaitToast(text(R.string.m_bind_success));
        assertEquals(user.getUser_id(), bound.get(0).getUserId());
        assertFalse(OMGameConfig.getInstance().getUser().isYk());

        click(screen, R.id.google_bind_item_layout);
        confirmDialog(R.string.m_unbind_tip).findViewById(R.id.tv_confirm).performClick();
        awaitToast(text(R.string.m_unbind_success));
        SdkTestSupport.idleUntil(() -> text(R.string.m_unbind_status).equals(shownText(screen, R.id.google_bind_status_text)));
    }

    @Test
    public void unbindingTheOnlyLoginShowsTheServersTip() {
        SdkTestSupport.initSdk();
        googleUser("g-" + System.nanoTime());
        // Registered so the Google row is offered; its open id is never used because no bind
        // happens here.
        registerGoogle("unused");
        OMAccountBindActivity screen = Robolectric.buildActivity(OMAccountBindActivity.class).setup().get();
        SdkTestSupport.idleUntil(() -> shown(screen, R.id.bind_list_layout));

        click(screen, R.id.google_bind_item_layout);
        // The server refuses to remove the account's only login and answers with the tip1 text.
        // The list stays shown and the row keeps its bound status.
        confirmDialog(R.string.m_unbind_tip).findViewById(R.id.tv_confirm).performClick();
        awaitToast(text(R.string.m_unbind_tip1));
        assertTrue(shown(screen, R.id.bind_list_layout));
        assertFalse(text(R.string.m_unbind_status).equals(shownText(screen, R.id.google_bind_status_text)));
    }

    @Test
    public void emailAndPhoneRowsOpenTheirScreensAndReloadOnTheirResults() {
        SdkTestSupport.initSdk();
        List<OMUser> bound = new ArrayList<>();
        OMSdkCallbackManager.getInstance().registerBindAccountCallback(bound::add);
        guest();
        OMAccountBindActivity screen = Robolectric.buildActivity(OMAccountBindActivity.class).setup().get();
        SdkTestSupport.idleUntil(() -> shown(screen, R.id.bind_list_layout));
        // Bind list loads so far; each screen result below triggers one more load.
        int loads = SdkTestSupport.backend().requests("/sdk/auth/user/bind_third_list_v2").size();

        click(screen, R.id.account_bind_item_layout);
        ShadowActivity.IntentForResult email = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OMSetAccountActivity.class.getName(), email.intent.getComponent().getClassName());
        // Result code 2004 from the email screen counts as a bind and notifies the callback once.
        shadowOf(screen).receiveResult(email.intent, 2004, null);
        assertEquals(1, bound.size());

        click(screen, R.id.phone_item_layout);
        ShadowActivity.IntentForResult phone = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OMPhoneLoginActivity.class.getName(), phone.intent.getComponent().getClassName());
        // The phone screen opens in bind mode with isLogin false. A cancelled result notifies no
        // one but still reloads the list, which makes loads plus two in total.
        assertFalse(phone.intent.getBooleanExtra("isLogin", true));
        shadowOf(screen).receiveResult(phone.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, bound.size());
        SdkTestSupport.idleUntil(() -> shown(screen, R.id.bind_list_layout));
        assertEquals(loads + 2, SdkTestSupport.backend().requests("/sdk/auth/user/bind_third_list_v2").size());
    }

    @Test
    public void changePasswordShowsTheServersRefusalAndThenTakesTheNewPassword() {
        SdkTestSupport.initSdk();
        String email = email();
        account(email, "secret1");
        OMPersonActivity centre = openCentre();
        click(centre, R.id.modify_passwd_layout);
        OMAccountModifyPasswdActivity screen = next(centre, OMAccountModifyPasswdActivity.class);

        type(screen, R.id.old_passwd_edittext, "wrong11");
        type(screen, R.id.new_passwd_edittext, "secret2");
        type(screen, R.id.new_passwd_edittext_again, "secret3");
        click(screen, R.id.modify_button);
        // Mismatched new passwords give the tip1 toast.
        awaitToast(text(R.string.m_modify_passwd_tip1));

        type(screen, R.id.new_passwd_edittext_again, "secret2");
        click(screen, R.id.modify_button);
        // A wrong old password gets a refusal from the server, whose own message is shown as the
        // toast while the screen stays open.
        awaitToast("old password is wrong");
        assertFalse(screen.isFinishing());

        type(screen, R.id.old_passwd_edittext, "secret1");
        click(screen, R.id.modify_button);
        awaitToast(text(R.string.m_modify_passwd_success));
        assertTrue(screen.isFinishing());
        // Confirms the change on the server: emailLogin with the new password answers code 1.
        OMLoginUserBean login = call(cb -> SdkApiClient.getInstance().emailLogin("", "", email, "secret2", cb));
        assertEquals(1, login.getCode());
    }

    @Test
    public void withAntiAddictionTheDeviceLoginAsksToVerifyAndTheCentreVerifiesTheUser() {
        // Auto device login plus the verify-cancel option, with anti-addiction switched on in the
        // backend, so the login asks for verification and the prompt can be cancelled.
        SdkTestSupport.initSdk(new OMSdkOption.Builder().loginUIType(MLoginUIType.DEVICEIDAUTO).isShowVerifyCancel(true).build());
        SdkTestSupport.backend().setAntiAddiction(true);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MeltatecSdKApi.setGameActivity(game);
        MeltatecSdKApi.startLogin();
        shadowOf(Looper.getMainLooper()).idle();
        OMAutoDeviceLoginActivity login = next(game, OMAutoDeviceLoginActivity.class);
        // verifiedLayout is null until the prompt is built, so the wait checks for null first.
        SdkTestSupport.idleUntil(() -> login.verifiedLayout != null && login.verifiedLayout.isShown());
        click(login, R.id.verify_cancel_text);
        SdkTestSupport.idleUntil(login::isFinishing);

        MeltatecSdKApi.startPersonCenter();
        shadowOf(Looper.getMainLooper()).idle();
        OMPersonActivity centre = next(game, OMPersonActivity.class);
        assertTrue(shown(centre, R.id.verified_user_layout));
        // The user left unverified sees the verification row with the tip4 status.
        assertEquals(text(R.string.m_verified_tip4), shownText(centre, R.id.verified_user_status_text));
        click(centre, R.id.verified_user_layout);
        OMVerifiedUserActivity screen = next(centre, OMVerifiedUserActivity.class);

        type(screen, R.id.name_edittext, "Li Lei");
        type(screen, R.id.card_number_edittext, "110101199001011230");
        // This number is refused with the tip16 toast. ADULT_ID is accepted next, the screen
        // finishes, and the current user becomes verified and of age.
        click(screen, R.id.verified_submit_button);
        awaitToast(text(R.string.m_verified_tip16));

        type(screen, R.id.card_number_edittext, ADULT_ID);
        click(screen, R.id.verified_submit_button);
        SdkTestSupport.idleUntil(screen::isFinishing);
        assertEquals(1, OMGameConfig.getInstance().getUser().getAuthentication_status());
        assertTrue(OMGameConfig.getInstance().getUser().isAge_status());

        // A fresh centre shows tip3, and its row no longer starts the verification screen.
        OMPersonActivity again = openCentre();
        assertEquals(text(R.string.m_verified_tip3), shownText(again, R.id.verified_user_status_text));
        click(again, R.id.verified_user_layout);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void titleTapsCloseTheCentreAndOpenTheTestScreenOnlyInDebug() {
        SdkTestSupport.initSdk();
        guest();
        OMPersonActivity release = openCentre();
        // After eight title taps a release setup closes the centre and starts nothing.
        for (int i = 0; i < 8; i++) {
            release.findViewById(R.id.person_title_layout).performClick();
        }
        assertTrue(release.isFinishing());
        assertNull(shadowOf(release).getNextStartedActivity());

        SdkTestSupport.initSdk(new OMSdkOption.Builder().isDebug(true).build());
        guest();
        // A proxy whose methods all return null is registered under applovin_service. With isDebug
        // on, the test screen that opens shows applovin_test_button and not admob_test_button.
        ServiceRegistry.getInstance().register("applovin_service", java.lang.reflect.Proxy.newProxyInstance(
                ModuleHost.class.getClassLoader(), new Class[]{ModuleHost.class}, (proxy, method, args) -> null));
        OMPersonActivity debug = openCentre();
        for (int i = 0; i < 8; i++) {
            debug.findViewById(R.id.person_title_layout).performClick();
        }
        assertTrue(debug.isFinishing());
        MTestActivity test = next(debug, MTestActivity.class);
        assertTrue(shown(test, R.id.applovin_test_button));
        assertFalse(shown(test, R.id.admob_test_button));
    }
}
