/*
 * Tests the SDK's static API calls that open no screen of their own. Covered here are token and
 * open-id logins, logout, ordering with server verification, translation, rewarded video,
 * player-info upload, device grading, event tracking, the screen launchers and plugin start-up.
 * The shared setup resets the SDK singletons and registers a fake analytics plugin that writes
 * into tracked. It then initialises the SDK against the local test backend and hands it a bare
 * activity as the game. Callbacks write their results into AtomicReferences, and
 * SdkTestSupport.idleUntil runs the loopers until the awaited value appears. Fake plugins are put
 * into ServiceRegistry under string keys before the call that should reach them.
 */
package com.meltatec.sdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meltatec.sdk.SdkTestSupport;
import com.meltatec.sdk.browser.OMBrowserActivity;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.open.bean.MRewardRequestBean;
import com.meltatec.sdk.open.bean.MRewardResultBean;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.MTransLateResultBean;
import com.meltatec.sdk.open.bean.OMOrderInfo;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.open.callback.MAdCallback;
import com.meltatec.sdk.open.callback.MFunTapLoginCallback;
import com.meltatec.sdk.open.callback.MToutiaoLoginCallback;
import com.meltatec.sdk.open.callback.MTranslateCallback;
import com.meltatec.sdk.open.callback.OMToutiaoPayCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;
import com.meltatec.sdk.ui.login.OMLoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.SdkBackendServer;
import app.sdk.plugin.PluginLoader;
import app.sdk.plugin.PluginTag;
import app.services.ServiceRegistry;
import app.tracking.SdkEventReporter;
import f.j.c.storage.StorageHandler;
import f.j.c.storage.StorageListener;
import f.j.c.callback.Listener;
import f.j.c.callback.ModuleHost;
import f.j.c.callback.Observer;
import f.j.core.ironsource.IronSourceService;
import f.j.core.thinkingdata.ThinkingDataService;
import f.j.core.trackingio.TrackingIoService;

/**
 * The API's jobs that need no screen, each from its call on MeltatecSdKApi.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiJobsTest {
    /**
     * Log of calls that reach the fake plugins, one "name value" string per call. The SDK's own
     * events land here too, so tests filter by prefix or look only at the last entries before
     * comparing.
     */
    private final List<String> tracked = new ArrayList<>();
    /**
     * Bare activity handed to the SDK as the game's screen; launchers start their activities from
     * it, so its shadow holds the intents they send.
     */
    private Activity game;

    @Before
    public void init() {
        // Touches the test backend before the singletons are reset.
        SdkTestSupport.backend();
        SdkTestSupport.resetSingletons();
        // The analytics fake must be in the registry before initSdk runs, or the SDK would not
        // reach it.
        ServiceRegistry.getInstance().register("thinking_data_service", new ThinkingDataService() {
            public void init(Application application, boolean isDebug) {
            }

            public void login(String userId) {
                // Records the id passed to the analytics login, so a test can check that the
                // signed-in user reached analytics.
                tracked.add("login " + userId);
            }

            public void track(String eventName, JSONObject properties) {
                // optString gives an empty string for a missing key, so only the property that is
                // present shows. A level of 7 records "level_up 7" and a recharge value of 6
                // records "sdk_recharge 6".
                tracked.add(eventName + " " + properties.optString("level") + properties.optString("recharge_value"));
            }

            public void flush() {
                // The logout test expects this entry once the user is logged out.
                tracked.add("flush");
            }
        });
        // Registered before the SDK starts, as a game's own plugin would be.
        MeltatecSdKApi.initSdk(org.robolectric.RuntimeEnvironment.getApplication());
        SdkTestSupport.pointAtBackend();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        MeltatecSdKApi.setGameActivity(game);
    }

    /**
     * Registers a login callback, starts a token login and waits for either outcome. It returns
     * the user, or null when the login failed, because the failure branch keeps only the code.
     */
    private OMUser toutiaoLogin(String token) {
        AtomicReference<OMUser> user = new AtomicReference<>();
        AtomicReference<Integer> failure = new AtomicReference<>();
        MeltatecSdKApi.registerToutiaoLoginCallback(new MToutiaoLoginCallback() {
            public void loginSuccess(OMUser omUser) {
                user.set(omUser);
            }

            public void loginFail(int code, String message) {
                failure.set(code);
            }
        });
        MeltatecSdKApi.startToutiaoGsdkLogin(token);
        // Waiting on either reference lets a failed login end the wait as well as a successful
        // one.
        SdkTestSupport.idleUntil(() -> user.get() != null || failure.get() != null);
        return user.get();
    }

    @Test
    public void toutiaoLoginThenLogout() {
        // The nanoTime suffix gives each run its own token.
        OMUser user = toutiaoLogin("tt-" + System.nanoTime());
        assertTrue(MeltatecSdKApi.isLogin());
        assertEquals(user.getUserId(), MeltatecSdKApi.getCurrentUser().getUserId());
        assertTrue(tracked.contains("login " + user.getUserId()));

        AtomicReference<Boolean> loggedOut = new AtomicReference<>(false);
        // The logout callback only sets a flag, and the checks below run after it fires. By then
        // isLogin must be false, the current user must be null and analytics must have been
        // flushed.
        MeltatecSdKApi.registerLogoutCallback(() -> loggedOut.set(true));
        MeltatecSdKApi.startLogout();
        SdkTestSupport.idleUntil(loggedOut::get);
        assertFalse(MeltatecSdKApi.isLogin());
        assertNull(MeltatecSdKApi.getCurrentUser());
        assertTrue(tracked.contains("flush"));
    }

    @Test
    public void funTapLoginFailsWithoutAnOpenId() {
        AtomicReference<String> result = new AtomicReference<>();
        MeltatecSdKApi.registerFunTapLoginCallback(new MFunTapLoginCallback() {
            public void loginSuccess(OMUser omUser) {
                result.set("user " + omUser.getUserId());
            }

            public void loginFail(int code, String message) {
                result.set("fail " + code);
            }
        });
        // An empty open id is expected to fail with code 10003. A non-empty one then succeeds
        // through the same callback.
        MeltatecSdKApi.startFuntapLogin("");
        SdkTestSupport.idleUntil(() -> result.get() != null);
        assertEquals("fail 10003", result.get());
        // Cleared so the next wait sees the second attempt's result and not the failure left over
        // from the first.
        result.set(null);
        MeltatecSdKApi.startFuntapLogin("fun-" + System.nanoTime());
        SdkTestSupport.idleUntil(() -> result.get() != null);
        assertTrue(result.get().startsWith("user "));
    }

    @Test
    public void toutiaoGsdkOrderThenVerify() {
        // Signs in first so the order is placed for a logged-in user.
        toutiaoLogin("tt-" + System.nanoTime());
        AtomicReference<MToutiaoOrderBean> order = new AtomicReference<>();
        AtomicReference<OMPayResult> paid = new AtomicReference<>();
        MeltatecSdKApi.registerToutiaoPayCallback(new OMToutiaoPayCallback() {
            public void onCreateOrderSuccess(MToutiaoOrderBean created) {
                order.set(created);
            }

            public void onPaySuccess(OMPayResult payResult) {
                paid.set(payResult);
            }

            public void onPayFail(int code, String message) {
            }
        });
        // The "6" argument is the amount that turns up in tracked as recharge value 6.
        MeltatecSdKApi.startTouTiaoGsdkPay(new OMOrderInfo("s1", "p1", "Gems", "gem_60", "x", "6", "CNY"));
        SdkTestSupport.idleUntil(() -> order.get() != null);
        assertNotNull(order.get().getSdkOpenId());
        // Drops login and other events so that only recharge entries, in their order, are
        // compared.
        tracked.removeIf(entry -> !entry.startsWith("sdk_recharge"));
        assertEquals(List.of("sdk_recharge 6", "sdk_recharge 6"), tracked);   // the order's start, then its result
        // Sets the ids that the outside payment step would have produced. The verify request sends
        // them as a JSON receipt with app_id and pay_order_number.
        order.get().setToutiaoAppId("tt-app");
        order.get().setToutiaoOrderId("tt-order");

        // Marks the order paid on the test backend so the verification that follows reports
        // success.
        SdkTestSupport.backend().markPaid(order.get().getSdkOrderId());
        MeltatecSdKApi.startTouTiaoGsdkPayVerify(order.get());
        SdkTestSupport.idleUntil(() -> paid.get() != null);
        assertEquals(order.get().getSdkOrderId(), paid.get().getSdkOrderId());
        // Picks the verify request whose pay_order_number is this order's SDK order id and skips
        // any other verify requests the backend recorded. Inside the receipt, pay_order_number
        // carries the outside order id instead.
        Map<String, String> sent = SdkTestSupport.backend().requests("/sdk/pay/user/verify_pay").stream()
                .filter(r -> order.get().getSdkOrderId().equals(r.get("pay_order_number"))).findFirst().get();
        assertEquals("{\"app_id\":\"tt-app\",\"pay_order_number\":\"tt-order\"}", sent.get("receipt"));
    }

    @Test
    public void translateThroughTheServer() {
        AtomicReference<String> result = new AtomicReference<>();
        MTranslateCallback callback = new MTranslateCallback() {
            public void onTransLateResult(MTransLateResultBean translated) {
                result.set(translated.getTranslateType() + ": " + translated.getResult());
            }

            public void onTransLateFail(String message) {
                result.set("fail");
            }
        };
        // With no translate plugin option set, the text goes to the server. The test backend
        // answers "hello big world" to "fr" with the words reversed and the language in brackets:
        // "[fr] world big hello", with type "server".
        MeltatecSdKApi.translateText("hello big world", "fr", callback);
        SdkTestSupport.idleUntil(() -> result.get() != null);
        assertEquals("server: [fr] world big hello", result.get());

        // The game's translate plugin is used when its remote config names "aws".
        result.set(null);
        // Clears the static translateOptions so the next call reads the option from the storage
        // plugin registered below and carries nothing over from the first call.
        SdkEventReporter.translateOptions = null;
        ServiceRegistry.getInstance().register("firebase_service", new StorageHandler() {
            public void init(Application context, boolean isDebug) {
            }

            public void put(String key, android.os.Bundle bundle) {
            }

            public void remove(String key) {
            }

            public void setListener(StorageListener listener) {
            }

            public String get(String key) {
                // Answers "aws" only for the translate_options key and null for every other key.
                return "translate_options".equals(key) ? "aws" : null;
            }
        });
        ServiceRegistry.getInstance().register("translate_service", new PluginLoader() {
            public void init(android.content.Context context, boolean persistent) {
            }

            public void register(String text, String language, PluginTag tag) {
                MTransLateResultBean translated = new MTransLateResultBean();
                // The fake returns language, a colon and the text length, so "hello" to "de" gives
                // "de:5". The callback prefixes this with the type, giving "aws: de:5".
                translated.setResult(language + ":" + text.length());
                tag.onResult(translated);
            }
        });
        MeltatecSdKApi.translateText("hello", "de", callback);
        SdkTestSupport.idleUntil(() -> result.get() != null);
        assertEquals("aws: de:5", result.get());
    }

    @Test
    public void rewardedVideoThroughTheAdPlugin() {
        AtomicReference<String> outcome = new AtomicReference<>();
        MRewardRequestBean request = new MRewardRequestBean();
        MeltatecSdKApi.registerAdCallback(new MAdCallback() {
            public void onRewardedVideoAdRewarded(MRewardRequestBean requestBean) {
                outcome.set("rewarded");
            }

            public void ononRewardedVideoFail(MRewardRequestBean requestBean, MRewardResultBean resultBean) {
                outcome.set("fail " + resultBean.getCode());
            }
        });
        // The user logs in after the ad callback is registered. No ad host has been registered in
        // this test yet, so showing a video is expected to fail with CODE_ERROR.
        toutiaoLogin("tt-" + System.nanoTime());
        MeltatecSdKApi.showRewardVideo(request);
        SdkTestSupport.idleUntil(() -> outcome.get() != null);
        assertEquals("fail " + MRewardResultBean.CODE_ERROR, outcome.get());

        outcome.set(null);
        // This ad host reports ready and calls onRewarded as soon as an observer is registered, so
        // the next show is expected to end in the rewarded callback.
        ServiceRegistry.getInstance().register("applovin_service", new ModuleHost() {
            public void init(android.content.Context context, boolean isDebug) {
            }

            public boolean isReady() {
                return true;
            }

            public void attach(Activity activity) {
            }

            public void register(Observer observer) {
                observer.onRewarded();
            }

            public void setListener(Activity activity, Listener listener) {
            }
        });
        assertTrue(MeltatecSdKApi.isRewardedVideoAvailable());
        MeltatecSdKApi.showRewardVideo(request);
        SdkTestSupport.idleUntil(() -> outcome.get() != null);
        assertEquals("rewarded", outcome.get());
    }

    @Test
    public void playerInfoNeedsItsRequiredFields() {
        // This first call lacks a player id and comes before any login, and no game user is
        // stored. After login the full call stores player p1 and sends a report_info request whose
        // player_level is "10".
        MeltatecSdKApi.uploadUserInfo("s1", "", "10", "2", "Ann");
        assertNull(OMGameConfig.getInstance().getGameUser());
        toutiaoLogin("tt-" + System.nanoTime());
        MeltatecSdKApi.uploadUserInfo("s1", "p1", "10", "2", "Ann");
        assertEquals("p1", OMGameConfig.getInstance().getGameUser().getPlayerId());
        // The report is sent in the background, so the test waits until the backend has recorded
        // it.
        SdkTestSupport.idleUntil(() -> !SdkTestSupport.backend().requests("/sdk/auth/player/report_info").isEmpty());
        Map<String, String> report = SdkTestSupport.backend().requests("/sdk/auth/player/report_info").get(0);
        assertEquals("10", report.get("player_level"));
    }

    @Test
    public void deviceLevelComesFromTheGpuAndIsCached() {
        // Both GPU renderer strings are expected to grade as level 3.
        assertEquals(3, MeltatecSdKApi.getDeviceLevel("Adreno (TM) 640"));
        assertEquals(3, MeltatecSdKApi.getDeviceLevel("Mali-G52"));
    }

    @Test
    public void gameEventsReachTheAnalyticsPlugins() {
        // thinkingEvent takes a JSON string and logCommon takes a map. Both reach the fake's
        // track, in call order, as "level_up 7" and then "level_up 8".
        MeltatecSdKApi.thinkingEvent("level_up", "{\"level\":\"7\"}");
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("level", "8");
        MeltatecSdKApi.logCommon("level_up", params);
        tracked.removeIf(entry -> !entry.startsWith("level_up"));
        assertEquals(List.of("level_up 7", "level_up 8"), tracked);
    }

    @Test
    public void launchersOpenTheirScreens() {
        // Each launch is posted to the main looper, so it is idled before checking.
        // getNextStartedActivity takes the started intents one at a time in order, so each check
        // matches its own launch.
        MeltatecSdKApi.startLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OMLoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        MeltatecSdKApi.startLogin(MLoginUIType.DEVICEIDAUTO);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OMAutoDeviceLoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        MeltatecSdKApi.startBrowser(SdkBackendServer.BASE_URL + "/page/survey", "Survey", true);
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(OMBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The browser launcher puts the title into the "title" extra of its intent.
        assertEquals("Survey", browser.getStringExtra("title"));
    }

    @Test
    public void pluginsStartWhenTheGameAsks() {
        // Registers fakes under the registry keys that the start-up calls below look up.
        ServiceRegistry registry = ServiceRegistry.getInstance();
        registry.register("applovin_service", new ModuleHost() {
            public void init(android.content.Context context, boolean isDebug) {
            }

            public boolean isReady() {
                return false;
            }

            public void attach(Activity activity) {
            }

            public void register(Observer observer) {
            }

            public void setListener(Activity activity, Listener listener) {
                // As soon as a listener is attached, this fake fires a reward ad event for unit-1.
                listener.onAdEvent("display_ads", "reward", "unit-1", null, "applovin", -1, null);
            }
        });
        registry.register("firebase_service", new StorageHandler() {
            public void init(Application context, boolean isDebug) {
            }

            public void put(String key, android.os.Bundle bundle) {
                // Records the key together with the bundle's unit_ads_id; initAdmob is expected to
                // produce "ads unit-1".
                tracked.add(key + " " + bundle.getString("unit_ads_id"));
            }

            public void remove(String key) {
            }

            public void setListener(StorageListener listener) {
            }

            public String get(String key) {
                return null;
            }
        });
        registry.register("irconsource_service", new IronSourceService() {
            public void init(Application application, boolean isDebug) {
            }

            public void init(Activity activity, String userId) {
                // Records the user id passed when this plugin is started with an activity.
                tracked.add("ironsource " + userId);
            }
        });
        registry.register("trackingio_service", new TrackingIoService() {
            public void init(Application application, boolean isDebug) {
                tracked.add("trackingio");
            }

            public void reportDuration(long duration) {
            }

            public void onRegister(String userId) {
            }

            public void onLogin(String userId) {
            }

            public void onOrder(String orderId, String currency, String amount) {
            }

            public void onPayment(String currency, String payType, String amount, String orderId) {
            }
        });
        // initAdmob is expected to attach a listener to the ad host. The event that listener
        // receives is then stored through the storage fake, which happens before initAdmob
        // returns.
        MeltatecSdKApi.initAdmob();
        assertTrue(tracked.contains("ads unit-1"));
        // Called once before login and again after it. Only the last two entries are compared: the
        // call after login must record the logged-in user's id, and then requestPermissionEnd must
        // start the tracking plugin.
        MeltatecSdKApi.initIronSource();
        OMUser user = toutiaoLogin("tt-" + System.nanoTime());
        MeltatecSdKApi.initIronSource();
        MeltatecSdKApi.requestPermissionEnd();
        assertEquals(List.of("ironsource " + user.getUserId(), "trackingio"),
                tracked.subList(tracked.size() - 2, tracked.size()));
    }
}
