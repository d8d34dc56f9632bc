package com.meltatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.device.MmkvStore;
import app.services.ServiceRegistry;
import app.tracking.AnalyticsState;
import app.tracking.ConfigLoader;
import f.j.c.storage.StorageHandler;
import f.j.c.storage.StorageListener;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Keys the recording plugin receives, in order; the sdk_login logged before registration must
     * not appear here.
     */
    private final List<String> firebaseEvents = new ArrayList<>();
    private Bundle lastBundle;

    @Before
    public void init() {
        SdkTestSupport.initSdk();
        // The event config the backend serves is downloaded and stored; the next start loads it.
        SdkTestSupport.idleUntil(() -> MmkvStore.getInstance("CONFIG").getString("om_event_json").contains("game_id"));
        // Runs on the test thread, so the config is loaded before the test reads eventConfig.
        new ConfigLoader(AnalyticsState.getInstance()).run();
    }

    @Test
    public void eventConfigComesFromTheBackendAndRoutesEvents() {
        AnalyticsState analytics = AnalyticsState.getInstance();
        assertTrue(analytics.eventConfig.has("game_id"));
        // With no plugin registered an event still goes through the fan-out.
        analytics.logEvent("sdk_login", new Bundle());

        ServiceRegistry.getInstance().register("firebase_service", new StorageHandler() {
            public void init(Application context, boolean isDebug) {
            }

            public void put(String key, Bundle bundle) {
                firebaseEvents.add(key);
                lastBundle = bundle;
            }

            public void remove(String key) {
            }

            public void setListener(StorageListener listener) {
            }

            public String get(String key) {
                return null;
            }
        });
        Bundle params = new Bundle();
        params.putString("level", "3");
        analytics.logEvent("game_level_up", params);
        assertEquals("3", lastBundle.getString("level"));
        // The plugin gets the caller's parameters plus a unique_id added on the way.
        assertNotNull(lastBundle.getString("unique_id"));
        // Routing comes from the loaded config: sdk_login is listed for firebase but not for
        // adjust.
        assertTrue(analytics.isSentTo("sdk_login", "firebase"));
        assertTrue(!analytics.isSentTo("sdk_login", "adjust"));
        analytics.logEvent("ads", new Bundle());
        // Only the two events logged after registration arrive, so the earlier sdk_login was not
        // held back for a later plugin.
        assertEquals(List.of("game_level_up", "ads"), firebaseEvents);
    }
}
