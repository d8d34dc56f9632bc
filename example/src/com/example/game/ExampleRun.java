package com.example.game;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.SdkBackendServer;

/**
 * Runs the example game under Robolectric (its host) against the backend stand-in and prints
 * what the SDK did.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleRun {
    @Test
    public void run() {
        SdkBackendServer.shared();
        Robolectric.buildActivity(ExampleActivity.class).setup();
        System.out.println("SDK initialised: " + MeltatecGameSdk.getInstance().isInited);
        System.out.println("app id: " + OMGameConfig.getInstance().getAppId());
        System.out.println("unique id: " + OMGameConfig.getInstance().getUniqueID());
    }
}
