/*
 * Checks the SDK's start-up as the example Application performs it: the init flag, ids and host
 * read from the SDK config, a stable unique id, the reading of config text and the login flags
 * from the third-party list. Each test begins with singletons reset and the Application's onCreate
 * run again.
 */
package com.meltatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.game.ExampleApplication;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.device.HashUtils;
import app.device.MmkvStore;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class InitTest {

    @Before
    public void startAgain() {
        // The example's Application started the SDK before this test; start it again from clean state.
        SdkTestSupport.resetSingletons();
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void exampleApplicationInitialisesFromSdkConfig() {
        OMGameConfig config = OMGameConfig.getInstance();
        assertTrue(MeltatecGameSdk.getInstance().isInited);
        assertEquals("10001", config.getAppId());
        assertEquals("1024", config.getGameId());
        // No pointAtBackend runs here, so the host is the one from the SDK config.
        assertEquals("http://127.0.0.1:18080", config.getSdkHost());

        String uniqueId = config.getUniqueID();
        // The id is read twice and again after the cached store instances are dropped; all three
        // reads must agree.
        assertEquals(uniqueId, config.getUniqueID());
        MmkvStore.instances.clear();
        assertEquals(uniqueId, OMGameConfig.getInstance().getUniqueID());
    }

    @Test
    public void configTextIsTakenAsItIsOnlyWhenItIsJson() {
        // Its Base64 has no padding, so Gson's lenient reader would take it for one plain string.
        String json = "{\"app_id\":\"10001\"}";
        String encoded = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(json, HashUtils.toSafeString(json));
        // Plain JSON and its Base64 form must both come back as the same JSON text.
        assertEquals(json, HashUtils.toSafeString(encoded));
    }

    @Test
    public void thirdListTurnsLoginFlagsOnAndOff() {
        OMGameConfig config = OMGameConfig.getInstance();
        assertTrue(config.isAccountLogin());
        assertTrue(config.isGoogleLogin());
        assertEquals("test-google-client", config.getGoogleClientId());
        assertFalse(config.isFacebookLogin());
        // ali_phone is off but phone_code, listed after it, turns phone login on.
        assertTrue(config.isPhoneLogin);
    }
}
