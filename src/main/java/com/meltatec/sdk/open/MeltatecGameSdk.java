/*
 * Keeps one process-wide SDK object that initializes the SDK once, records app activities in
 * creation order and forwards lifecycle events to the analytics trackers. sdkInit stores the
 * Application and sets up the store, config and logger. It then registers activity callbacks that
 * maintain activityList and relay pause and resume of the activity given to setMainActivity. It
 * also adds a process observer that flips isForeground and reports how long each foreground span
 * lasted. Services and AnalyticsState are initialized last, and isInited becomes true only when
 * every step succeeds.
 */
package com.meltatec.sdk.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.callback.OMDefaultActivityLifecycleCallbacks;

import app.tracking.AnalyticsState;
import app.sdk.flow.DeviceConfigState;

import app.services.ServiceRegistry;
import core.log.Logger;
import lib.game.services.tracker.ActivityTracker;
import app.device.InputMethodUtil;
import app.device.MmkvStore;
import lib.game.services.plugin.PluginHandler;
import f.j.c.session.SessionTracker;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class MeltatecGameSdk {
    /**
     * Created lazily by getInstance under lock.
     */
    public static MeltatecGameSdk INSTANCE;
    public static Object lock = new Object();
    public Application application;
    /**
     * Weak, so holding the main activity does not keep it alive; getMainActivity returns null once
     * the referent is collected or before setMainActivity is called.
     */
    public WeakReference<Activity> mGameActivityWeakRef;
    public boolean isInited = false;
    /**
     * Filled by onActivityCreated and emptied by onActivityDestroyed, so the last element is the
     * most recently created activity not yet destroyed.
     */
    public List<Activity> activityList = new LinkedList<>();
    /**
     * Starts true, before the first ON_START has been observed.
     */
    public boolean isForeground = true;

    /**
     * Creation and return both happen under lock, so concurrent first callers share one instance.
     */
    public static MeltatecGameSdk getInstance() {
        synchronized (lock) {
            if (INSTANCE == null) {
                INSTANCE = new MeltatecGameSdk();
            }
            return INSTANCE;
        }
    }

    private void addActivity(Activity act) {
        activityList.add(act);
    }

    private void removeActivity(Activity act) {
        activityList.remove(act);
    }

    /**
     * Finishes game and SDK activities alike, then clears the list at once instead of waiting for
     * each destroy callback.
     */
    public void finishAllActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * Leaves the list untouched; finished SDK activities drop out later through
     * onActivityDestroyed.
     */
    public void finishAllSdkActivity() {
        for (Activity activity : activityList) {
            if (isSdkActivity(activity)) {
                Logger.debug("当前为sdk activity退出:" + activity.getLocalClassName());
                activity.finish();
            } else {
                Logger.debug("当前为主activity不退出:" + activity.getLocalClassName());
            }
        }
    }

    private boolean isSdkActivity(Activity act) {
        // Prefix test on the fully qualified class name, so classes in subpackages of the SDK
        // package also count.
        return act.getClass().getName().startsWith("com.meltatec.sdk");
    }

    private boolean isMainActivity(Activity activity) {
        // Identity comparison; false whenever no main activity is set or it has been collected.
        return activity == getInstance().getMainActivity();
    }

    private boolean isManagerActivity(Activity act) {
        return isSdkActivity(act) || isMainActivity(act);
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application.getApplicationContext();
    }

    /**
     * Returns the newest live activity, or null when none has been created yet.
     */
    public Activity getCurrentActivity() {
        if (activityList != null && activityList.size() > 0) {
            return activityList.get(activityList.size() - 1);
        }
        return null;
    }

    public Activity getMainActivity() {
        if (mGameActivityWeakRef != null && mGameActivityWeakRef.get() != null) {
            return mGameActivityWeakRef.get();
        }
        return null;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public void sdkInit(Application app, OMSdkOption sdkOption) {
        try {
            // A second call returns early, so options passed later are ignored.
            if (isInited) {
                Log.d(Logger.TAG, "当前sdk已完成初始化,无需再次初始化");
                return;
            }

            this.application = app;
            // Runs before config setup; Logger.init then reads isUserDebug from the config, so
            // OMGameConfig must be initialized first.
            MmkvStore.init();
            OMGameConfig.getInstance().init(application.getApplicationContext(), sdkOption);
            Logger.init(app.getApplicationContext(), sdkOption.isDebug(), OMGameConfig.getInstance().isUserDebug());
            Logger.debug("Sdk start init");
            application.registerActivityLifecycleCallbacks(new OMDefaultActivityLifecycleCallbacks() {

                @Override
                public void onActivityPaused(Activity activity) {
                    super.onActivityPaused(activity);
                    // Only the registered main activity forwards pause; each tracker may still be
                    // null because AnalyticsState.init runs later in sdkInit.
                    if (isMainActivity(activity)) {
                        AnalyticsState analyticsState = AnalyticsState.getInstance();
                        SessionTracker sessionTracker = analyticsState.sessionTracker;
                        if (sessionTracker != null) {
                            sessionTracker.onPause();
                        }
                        ActivityTracker activityTracker = analyticsState.activityTracker;
                        if (activityTracker != null) {
                            activityTracker.onPause(activity);
                        }
                        PluginHandler pluginHandler = analyticsState.pluginHandler;
                        if (pluginHandler != null) {
                            pluginHandler.onPause();
                        }
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    super.onActivityResumed(activity);
                    // Mirrors onActivityPaused, again only for the main activity, skipping
                    // trackers that are still null.
                    if (isMainActivity(activity)) {
                        AnalyticsState analyticsState = AnalyticsState.getInstance();
                        SessionTracker sessionTracker = analyticsState.sessionTracker;
                        if (sessionTracker != null) {
                            sessionTracker.onResume();
                        }
                        ActivityTracker activityTracker = analyticsState.activityTracker;
                        if (activityTracker != null) {
                            activityTracker.onResume(activity);
                        }
                        PluginHandler pluginHandler = analyticsState.pluginHandler;
                        if (pluginHandler != null) {
                            pluginHandler.onResume();
                        }
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    super.onActivityCreated(activity, savedInstanceState);
                    Logger.debug("onActivityCreated:" + activity.getLocalClassName());
                    // Appending keeps creation order, which getCurrentActivity relies on.
                    addActivity(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    super.onActivityDestroyed(activity);
                    // Input method handling is released before the activity leaves the list.
                    InputMethodUtil.releaseInputMethod(activity);
                    Logger.debug("onActivityDestroyed:" + activity.getLocalClassName());
                    removeActivity(activity);
                }
            });

            // Observes the whole process, so ON_START and ON_STOP mark the app as a whole entering
            // and leaving the foreground.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onForeground() {
                    Logger.debug("当前切换到前台-----");
                    isForeground = true;
                    // Marks the start of a foreground span, which onBackground measures against.
                    DeviceConfigState.deviceUpdateTime = System.currentTimeMillis();
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onBackground() {
                    isForeground = false;
                    // Zero means no foreground start has been recorded, so nothing is reported.
                    if (DeviceConfigState.deviceUpdateTime != 0) {
                        long sessionTime = System.currentTimeMillis() - DeviceConfigState.deviceUpdateTime;
                        // The limit is 8 × 60 × 60 × 1000 = 28,800,000 ms, or eight hours; for
                        // example, a start at 1,000,000 and a stop at 1,600,000 report 600,000 ms,
                        // while longer spans are dropped.
                        if (sessionTime < 8 * 60 * 60 * 1000 && ServiceRegistry.getInstance().getTrackingIoService() != null) {
                            ServiceRegistry.getInstance().getTrackingIoService().reportDuration(sessionTime);
                        }
                    }
                    Logger.debug("退出切换到后台----");
                }
            });

            // Services are registered before they are initialized, and AnalyticsState follows, so
            // isInited only turns true after all three succeed.
            ServiceRegistry.getInstance().registerServices(app, sdkOption.isDebug());
            ServiceRegistry.getInstance().init(app, sdkOption.isDebug());
            AnalyticsState.getInstance().init(app, sdkOption.isDebug());
            isInited = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception leaves isInited false, so a later sdkInit call runs the whole sequence
            // again.
            isInited = false;
        }
    }

    /**
     * Replaces any earlier main activity; until this is called, pause and resume are forwarded for
     * no activity.
     */
    public void setMainActivity(Activity mainActivity) {
        this.mGameActivityWeakRef = new WeakReference<>(mainActivity);
    }
}
