package com.example.game;

import android.app.Application;

import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.OMSdkOption;

import app.device.AppContext;

/**
 * The example game's Application: it starts the SDK.
 */
public class ExampleApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        MeltatecGameSdk.getInstance().sdkInit(this, new OMSdkOption.Builder().isDebug(true).build());
    }
}
