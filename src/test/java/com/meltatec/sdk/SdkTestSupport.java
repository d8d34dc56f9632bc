package com.meltatec.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.OMSdkOption;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.api.SdkApiClient;
import app.device.AppContext;
import app.device.MmkvStore;
import app.hybrid.core.thread.ThreadPools;
import app.services.ServiceRegistry;
import app.tracking.AnalyticsState;
import app.tracking.SdkEventReporter;
import f.j.c.net.HttpClient;
import backend.SdkBackendServer;

/**
 * Shared test steps: the backend stand-in, the SDK's start as the game starts it, and waiting for
 * a background request to answer on the main looper.
 */
public final class SdkTestSupport {

    public static SdkBackendServer backend() {
        return SdkBackendServer.shared();
    }

    public static Application initSdk(OMSdkOption option) {
        backend().setAntiAddiction(false);
        resetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        MeltatecGameSdk.getInstance().sdkInit(app, option);
        pointAtBackend();
        return app;
    }

    /**
     * The SDK host is the backend stand-in's, also when a run moved it with -Dbackend.port.
     */
    public static void pointAtBackend() {
        // The start-up requests create the client on a worker; set the host after it took the config's.
        long end = System.currentTimeMillis() + 2000;
        while (SdkApiClient.instance == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        OMGameConfig.getInstance().sdkHost = SdkBackendServer.BASE_URL;
        HttpClient.getInstance().setBaseUrl(SdkBackendServer.BASE_URL);
    }

    public static Application initSdk() {
        return initSdk(new OMSdkOption.Builder().build());
    }

    /**
     * Each test gets a new Application; the SDK's process-wide singletons start again with it.
     */
    public static void resetSingletons() {
        // Work an earlier test left on the SDK's pool finishes first, so it can't write into this one's stores.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPools.getInstance().getPoolExecutor();
        long end = System.currentTimeMillis() + 5000;
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        MeltatecGameSdk.INSTANCE = null;
        OMGameConfig.INSTANCE = null;
        MmkvStore.instances.clear();
        ServiceRegistry.instance = null;
        AnalyticsState.instance = null;
        SdkApiClient.instance = null;
        HttpClient.instance = null;
        SdkEventReporter.translateOptions = null;
        SdkEventReporter.translateLanguage = null;
    }

    /**
     * Idles the main looper until the condition holds; fails after ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
