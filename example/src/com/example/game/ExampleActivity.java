package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;

/**
 * The example game's screen: it becomes the SDK's game activity and registers the callbacks,
 * printing what each one gets.
 */
public class ExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeltatecGameSdk.getInstance().setMainActivity(this);
        OMSdkCallbackManager callbacks = OMSdkCallbackManager.getInstance();
        callbacks.registerLoginCallback(user -> System.out.println("login: " + user));
        callbacks.registerLogoutCallback(() -> System.out.println("logout"));
        callbacks.registerChangeAccountCallback(user -> System.out.println("change account: " + user));
        callbacks.registerBindAccountCallback(user -> System.out.println("bind account: " + user));
        callbacks.registerPayCallback(new com.meltatec.sdk.open.callback.OMPayCallback() {
            @Override
            public void paySuccess(com.meltatec.sdk.open.bean.OMPayResult result) {
                System.out.println("pay success: " + result);
            }

            @Override
            public void payFail(String orderId) {
                System.out.println("pay fail: " + orderId);
            }
        });
    }
}
