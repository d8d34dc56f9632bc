/*
 * Runs the example game in a Robolectric test. @Config makes ExampleApplication the app, so
 * initSdk runs first. The test then builds ExampleActivity, prints the SDK's state, opens the
 * screen the activity started and waits before printing the login state.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.MeltatecSdKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    public void run() throws Exception {
        // Called before the activity is built and before its onCreate calls startLogin.
        SdkBackendServer.shared();
        ExampleActivity game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        System.out.println("SDK initialised: " + MeltatecGameSdk.getInstance().isInited);
        System.out.println("app id: " + MeltatecSdKApi.getAppId());
        System.out.println("unique id: " + MeltatecSdKApi.getUniqueID());
        // Runs the tasks queued on the main thread, so any activity start they make is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("screen opened: " + login.getComponent().getClassName());
        Robolectric.buildActivity(Class.forName(login.getComponent().getClassName()).asSubclass(android.app.Activity.class), login).setup();
        // 100 rounds of draining the main looper, each with a 20 ms sleep, give work on other
        // threads about 2 seconds to post its results.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("login screen shown; logged in: " + MeltatecSdKApi.isLogin());
    }
}
