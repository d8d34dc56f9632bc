package com.example.game;

import android.app.Application;

import com.meltatec.sdk.open.MeltatecSdKApi;
import com.meltatec.sdk.open.bean.OMSdkOption;

/**
 * The example game's Application: it starts the SDK.
 */
public class ExampleApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MeltatecSdKApi.initSdk(this, new OMSdkOption.Builder().isDebug(true).build());
    }
}
