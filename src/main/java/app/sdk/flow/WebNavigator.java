/*
 * Static helpers that start SDK screens from the given Activity and keep no state. Most methods
 * are aliases that forward to a few real openers, so changing an opener changes every name routed
 * to it. Values reach the target screens only as Intent extras, so the key strings here must match
 * the ones those screens read.
 */
package app.sdk.flow;

import android.app.Activity;
import android.content.Intent;

import com.meltatec.sdk.bean.CustomerBean;
import com.meltatec.sdk.browser.OMBrowserActivity;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;
import com.meltatec.sdk.ui.login.OMLoginActivity;
import com.meltatec.sdk.ui.person.OMAccountBindActivity;
import com.meltatec.sdk.ui.person.OMQuestionActivity;
import com.meltatec.sdk.ui.person.OMQuestionListActivity;
import com.meltatec.sdk.ui.person.OMVerifiedUserActivity;

import java.util.HashMap;

import app.services.ServiceRegistry;
import f.j.c.plugin.PluginBridge;

/**
 * Opens the SDK's screens. Several callers name the same screen differently; each name is here.
 */
public class WebNavigator {

    /**
     * The login screen: the device auto-login one for DEVICEIDAUTO, else the login screen.
     */
    public static void openLogin(Activity activity, boolean isChangeAccount, boolean hideClose) {
        // The screen class is chosen from the stored login UI type on each call, so a type change
        // takes effect the next time the screen opens.
        Intent intent = new Intent(activity, OMGameConfig.getInstance().getLoginUIType() == MLoginUIType.DEVICEIDAUTO
                ? OMAutoDeviceLoginActivity.class : OMLoginActivity.class);
        // These extra keys must match the ones the login screens read. If one is renamed here, the
        // screen no longer receives that flag.
        intent.putExtra("IS_CHANGE_ACCOUNT", isChangeAccount);
        intent.putExtra("IS_HIDE_CLOSE", hideClose);
        activity.startActivity(intent);
        // Swaps the default window animation for a fade. It has to come after startActivity to
        // apply to this transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void openAccountChange(Activity activity, boolean isChangeAccount, boolean hideClose) {
        openLogin(activity, isChangeAccount, hideClose);
    }

    public static void openBindAccount(Activity activity) {
        activity.startActivity(new Intent(activity, OMAccountBindActivity.class));
    }

    public static void openBrowser(Activity activity, String url, String title, boolean useActionBar) {
        // The url, title and useActionBar values are passed under extra keys spelled the same as
        // the parameters.
        Intent intent = new Intent(activity, OMBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("useActionBar", useActionBar);
        activity.startActivity(intent);
    }

    public static void openWeb(Activity activity, String url, String title, boolean useActionBar) {
        openBrowser(activity, url, title, useActionBar);
    }

    public static void open(Activity activity, String url, String title, boolean useActionBar) {
        openBrowser(activity, url, title, useActionBar);
    }

    public static void openUrl(Activity activity, String url, String title, boolean useActionBar) {
        openBrowser(activity, url, title, useActionBar);
    }

    public static void openCustomer(Activity activity, CustomerBean customer) {
        // Customer pages always show the action bar, titled with the contact's name.
        openBrowser(activity, customer.getCustomerLink(), customer.getCustomerName(), true);
    }

    /**
     * Customer service: the game's Zendesk page when it registered that plugin, else the SDK's own.
     */
    public static void openFeedback(Activity activity) {
        // A registered Zendesk plugin takes priority. Its page receives the stored unique ID and
        // an empty parameter map.
        PluginBridge zendesk = ServiceRegistry.getInstance().getZendeskService();
        if (zendesk != null) {
            zendesk.openPage(activity, OMGameConfig.getInstance().getUniqueID(), new HashMap<>());
        } else {
            activity.startActivity(new Intent(activity, OMQuestionActivity.class));
        }
    }

    public static void openPlayerFeedback(Activity activity) {
        openFeedback(activity);
    }

    /**
     * This overload opens the question list for one category, not the general feedback page.
     */
    public static void openFeedback(Activity activity, int typeId, String title) {
        Intent intent = new Intent(activity, OMQuestionListActivity.class);
        intent.putExtra("type_id", typeId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void openVerified(Activity activity) {
        activity.startActivity(new Intent(activity, OMVerifiedUserActivity.class));
    }

    public static void openVerifiedUser(Activity activity) {
        openVerified(activity);
    }

    /**
     * Only finishes the given activity and sets no result.
     */
    public static void close(Activity activity) {
        activity.finish();
    }
}
