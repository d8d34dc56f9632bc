/*
 * Keeps game remote settings as a JSON object: init starts from the copy cached by OMGameConfig,
 * then posts the app version and, on success, replaces both the in-memory object and the cached
 * copy.
 */
package com.meltatec.sdk.config;

import android.app.Application;

import com.meltatec.sdk.open.callback.OMDefaultHttpResponseCallback;

import app.api.SdkApiClient;
import app.api.JsonDataCallback;

import core.log.Logger;
import app.device.AppUtils;

import java.util.HashMap;

import org.json.JSONObject;

@Deprecated
public class OMRemoteConfig {

    public static OMRemoteConfig INSTANCE;
    public static Object lock = new Object();

    public static OMRemoteConfig getInstance() {
        synchronized (lock) {
            if (INSTANCE == null) {
                INSTANCE = new OMRemoteConfig();
            }
            return INSTANCE;
        }
    }

    /**
     * Empty until init; keeps the cached copy if the request fails.
     */
    public JSONObject remoteJson = new JSONObject();

    /**
     * 初始化远程配置
     */
    public void init(Application application) {
        try {
            // If the cached text fails to parse, the catch is reached and no request is sent.
            remoteJson = new JSONObject(OMGameConfig.getInstance().getRemoteConfig());
            SdkApiClient sdkApiClient = SdkApiClient.getInstance();
            String gameVersion = AppUtils.getAppVersion();
            OMDefaultHttpResponseCallback<JSONObject> callback = new OMDefaultHttpResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    remoteJson = response;
                    Logger.log("当前远程配置：" + remoteJson.toString());
                    // Persisted so the next init starts from this response.
                    OMGameConfig.getInstance().setRemoteConfig(response.toString());
                }
            };
            HashMap<String, String> params = new HashMap<>();
            params.put("game_version", gameVersion);
            sdkApiClient.postSigned("/remote_config/game/parames",
                    sdkApiClient.params.withParams(params),
                    sdkApiClient.params.headers(),
                    new JsonDataCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("更新远程配置失败");
        }
    }
}
