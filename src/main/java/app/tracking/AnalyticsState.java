/*
 * Keeps one shared AnalyticsState per process, created lazily under lock. init must run first: it
 * captures the application context and the tracker plugins from ServiceRegistry, then hands this
 * object to ConfigLoader on a pool thread. logEvent reads the config and device fields as they
 * currently stand. Events logged before loading finishes therefore carry fewer device keys and,
 * while the config is still empty, go to every platform.
 */
package app.tracking;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.tracker.EventTracker;
import app.hybrid.core.thread.ThreadPools;
import app.services.ServiceRegistry;
import core.log.Logger;
import f.j.c.activity.ActivityPlugin;
import f.j.c.event.EventLogger;
import f.j.c.report.ReportHandler;
import f.j.c.session.SessionTracker;
import f.j.c.share.ShareHandler;
import f.j.c.storage.StorageHandler;
import f.j.core.thinkingdata.ThinkingDataService;
import f.j.core.trackingio.TrackingIoService;
import lib.game.services.plugin.PluginHandler;
import lib.game.services.tracker.ActivityTracker;

/**
 * The analytics side of the SDK: the device values every event carries, the event config, and
 * the fan-out of each event to the tracker plugins the game registered.
 * The event config maps an event name to the platforms that receive it ("firebase", "analytic",
 * "adjust", "facebook", "thinking_data"); an event it does not name goes to every platform.
 */
public class AnalyticsState {
    public static AnalyticsState instance;
    /**
     * The monitor for getInstance. instance is only assigned while this lock is held.
     */
    public static final Object lock = new Object();

    public Context context;
    /**
     * Starts empty, so isSentTo lets every event through until a config is set. EventJsonCallback
     * replaces the whole object rather than editing it.
     */
    public JSONObject eventConfig = new JSONObject();
    /**
     * These device values stay null until loaded, and putIfSet skips any null one.
     */
    public String uniqueId;
    public String deviceBrand;
    public String deviceResolution;
    public String deviceSaleName;
    public String deviceMemory;
    public String deviceNetType;
    public String abi;
    public String networkOperator;
    public String sdkVersion;
    public String appVersion;
    public String osVersion;
    public String packageName;
    public String clientIp;

    public ThinkingDataService thinkingDataService;
    public TrackingIoService trackingIoService;
    public SessionTracker sessionTracker;
    public EventLogger eventLogger;
    public ShareHandler shareHandler;
    public EventTracker eventTracker;
    public ActivityTracker activityTracker;
    public PluginHandler pluginHandler;

    public static AnalyticsState getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AnalyticsState();
            }
            return instance;
        }
    }

    /**
     * Takes the trackers from the registered plugins and loads the event config and the device
     * values in the background.
     */
    public void init(Application application, boolean isDebug) {
        this.context = application.getApplicationContext();
        ServiceRegistry registry = ServiceRegistry.getInstance();
        thinkingDataService = registry.getThinkingDataService();
        trackingIoService = registry.getTrackingIoService();
        sessionTracker = registry.getAdjustService();
        eventLogger = registry.getDmpService();
        shareHandler = registry.getHioService();
        // Scans every registered service. If several implement the same interface, the last one in
        // the map's iteration order wins, and one service can fill more than one of these fields.
        for (Object service : registry.services.values()) {
            if (service instanceof EventTracker) {
                eventTracker = (EventTracker) service;
            }
            if (service instanceof ActivityTracker) {
                activityTracker = (ActivityTracker) service;
            }
            if (service instanceof PluginHandler) {
                pluginHandler = (PluginHandler) service;
            }
        }
        // Loading runs off the calling thread, so init returns before eventConfig or the device
        // values are set.
        ThreadPools.getInstance().getPoolExecutor().execute(new ConfigLoader(this));
    }

    public void logEvent(String eventName, Bundle params) {
        // A bundle passed in by the caller is filled in place, so the caller's own bundle gains
        // the device keys.
        Bundle bundle = params == null ? new Bundle() : params;
        // Device keys never overwrite a key the caller already set; for example, a caller-supplied
        // unique_id is kept.
        putIfSet(bundle, "unique_id", uniqueId);
        putIfSet(bundle, "device_brand", deviceBrand);
        putIfSet(bundle, "device_resolution", deviceResolution);
        putIfSet(bundle, "device_sale_name", deviceSaleName);
        putIfSet(bundle, "device_memory", deviceMemory);
        putIfSet(bundle, "device_net_type", deviceNetType);
        putIfSet(bundle, "abi", abi);
        putIfSet(bundle, "network_operator", networkOperator);
        putIfSet(bundle, "sdk_version", sdkVersion);
        putIfSet(bundle, "app_version", appVersion);
        putIfSet(bundle, "os_version", osVersion);
        putIfSet(bundle, "package_name", packageName);
        putIfSet(bundle, "client_ip", clientIp);
        // The firebase, analytic and facebook handlers are looked up for each event. The adjust
        // and ThinkingData handlers use the references taken in init.
        ServiceRegistry registry = ServiceRegistry.getInstance();
        StorageHandler firebase = registry.getFirebaseService();
        if (firebase != null && isSentTo(eventName, "firebase")) {
            firebase.put(eventName, bundle);
        }
        ReportHandler analytic = registry.getAnalyticService();
        if (analytic != null && isSentTo(eventName, "analytic")) {
            analytic.reportEvent(eventName, bundle);
        }
        if (sessionTracker != null && isSentTo(eventName, "adjust")) {
            sessionTracker.logEvent(eventName, bundle);
        }
        ActivityPlugin facebook = registry.getFacebookService();
        if (facebook != null && isSentTo(eventName, "facebook")) {
            facebook.sendEvent(eventName, bundle);
        }
        if (thinkingDataService != null && isSentTo(eventName, "thinking_data")) {
            // ThinkingData takes JSON, so each bundle entry is copied across as a property. If a
            // put fails it is logged, and the properties copied before the failure are still
            // tracked.
            JSONObject properties = new JSONObject();
            try {
                for (String key : bundle.keySet()) {
                    properties.put(key, bundle.get(key));
                }
            } catch (Exception e) {
                Logger.e("event " + eventName + " has error: " + e.getMessage());
            }
            thinkingDataService.track(eventName, properties);
        }
    }

    /**
     * Unlike logEvent, this sends only to ThinkingData, adds no device values and does not check
     * eventConfig.
     */
    public void trackThinkingEvent(String eventName, JSONObject properties) {
        if (thinkingDataService != null) {
            thinkingDataService.track(eventName, properties);
        }
    }

    public boolean isSentTo(String eventName, String platform) {
        // Example: with the config {"pay":["firebase"]}, "pay" goes only to firebase and "login"
        // goes everywhere. A name mapped to an empty array goes nowhere, and a name whose value is
        // not an array counts as unnamed.
        JSONArray platforms = eventConfig == null ? null : eventConfig.optJSONArray(eventName);
        if (platforms == null) {
            return true;
        }
        for (int i = 0; i < platforms.length(); i++) {
            if (platform.equals(platforms.optString(i))) {
                return true;
            }
        }
        return false;
    }

    private static void putIfSet(Bundle bundle, String key, String value) {
        if (value != null && !bundle.containsKey(key)) {
            bundle.putString(key, value);
        }
    }
}
