/*
 * Connects the example game's screen to the SDK as soon as it is created: onCreate gives the SDK
 * this activity, registers a handler for each SDK event (account, payment, the Toutiao and FunTap
 * logins, rewarded ads), and finally calls startLogin. Every handler only prints what it receives
 * to standard output, so a run shows which events the SDK raised and with what values.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.meltatec.sdk.open.MeltatecSdKApi;
import com.meltatec.sdk.open.bean.MRewardRequestBean;
import com.meltatec.sdk.open.bean.MRewardResultBean;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.open.callback.MAdCallback;
import com.meltatec.sdk.open.callback.MFunTapLoginCallback;
import com.meltatec.sdk.open.callback.MToutiaoLoginCallback;
import com.meltatec.sdk.open.callback.OMPayCallback;
import com.meltatec.sdk.open.callback.OMToutiaoPayCallback;

/**
 * The example game's screen: it becomes the SDK's game activity, registers the callbacks (printing
 * what each one gets) and opens the SDK's login screen.
 */
public class ExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the SDK this activity first, before any handler is registered or login is started.
        MeltatecSdKApi.setGameActivity(this);
        // The account handlers take one lambda each, and the user object is printed through its
        // toString.
        MeltatecSdKApi.registerLoginCallback(user -> System.out.println("login: " + user));
        MeltatecSdKApi.registerLogoutCallback(() -> System.out.println("logout"));
        MeltatecSdKApi.registerChangeAccountCallback(user -> System.out.println("change account: " + user));
        MeltatecSdKApi.registerBindAccountCallback(user -> System.out.println("bind account: " + user));
        MeltatecSdKApi.registerExitGameCallback(() -> System.out.println("exit game"));
        // Payment results arrive in two methods: an OMPayResult on success, and only a message on
        // failure.
        MeltatecSdKApi.registerPayCallback(new OMPayCallback() {
            public void paySuccess(OMPayResult result) {
                System.out.println("pay success: " + result);
            }

            public void payFail(String message) {
                System.out.println("pay fail: " + message);
            }
        });
        // The Toutiao and FunTap login handlers share one shape: the user on success, and an int
        // code with a message on failure.
        MeltatecSdKApi.registerToutiaoLoginCallback(new MToutiaoLoginCallback() {
            public void loginSuccess(OMUser user) {
                System.out.println("toutiao login: " + user);
            }

            public void loginFail(int code, String message) {
                System.out.println("toutiao login fail: " + code + " " + message);
            }
        });
        // The Toutiao payment reports three stages: the order being created (only its SDK order id
        // is printed), then the payment's success, or its failure with a code.
        MeltatecSdKApi.registerToutiaoPayCallback(new OMToutiaoPayCallback() {
            public void onCreateOrderSuccess(MToutiaoOrderBean order) {
                System.out.println("toutiao order: " + order.getSdkOrderId());
            }

            public void onPaySuccess(OMPayResult result) {
                System.out.println("toutiao pay success: " + result);
            }

            public void onPayFail(int code, String message) {
                System.out.println("toutiao pay fail: " + code + " " + message);
            }
        });
        MeltatecSdKApi.registerFunTapLoginCallback(new MFunTapLoginCallback() {
            public void loginSuccess(OMUser user) {
                System.out.println("funtap login: " + user);
            }

            public void loginFail(int code, String message) {
                System.out.println("funtap login fail: " + code + " " + message);
            }
        });
        MeltatecSdKApi.registerAdCallback(new MAdCallback() {
            public void onRewardedVideoAdRewarded(MRewardRequestBean request) {
                System.out.println("rewarded");
            }

            public void ononRewardedVideoFail(MRewardRequestBean request, MRewardResultBean result) {
                System.out.println("reward fail: " + result.getMessage());
            }
        });
        // Called last, after every handler above is in place.
        MeltatecSdKApi.startLogin();
    }
}
