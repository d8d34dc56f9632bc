package app.api;

import android.text.TextUtils;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.contants.OMContants;

import java.util.HashMap;
import java.util.Map;

import app.device.AppUtils;
import app.device.DeviceUtils;
import app.device.HashUtils;
import app.device.ScreenUtils;

/**
 * The common values every signed request carries, read again before each one, and the maps a
 * request starts from.
 */
public class RequestParams {
    public static final String SDK_VERSION = "2.2.17";

    public String langId;
    public String gameId;
    public String appId;
    public String sdkVersion;
    public String appVersion;
    public String timeZone;
    public String phoneModel;
    public String phoneRam;
    public String phoneResolution;
    public String phoneSystemVersion;

    public void init() {
        OMGameConfig config = OMGameConfig.getInstance();
        langId = String.valueOf(DeviceUtils.getLanguageCode());
        gameId = config.getGameId();
        appId = config.getAppId();
        sdkVersion = SDK_VERSION;
        appVersion = AppUtils.getAppVersion();
        timeZone = DeviceUtils.getTimeZoneId();
        phoneModel = DeviceUtils.getModel();
        phoneRam = config.getDeviceMemory();
        phoneResolution = ScreenUtils.getScreenSize();
        phoneSystemVersion = DeviceUtils.getOsVersion();
    }

    public static String md5(String data) {
        return HashUtils.md5(data);
    }

    /**
     * A copy of the request's own params, or a new map for none.
     */
    public Map<String, String> withParams(Map<String, String> params) {
        return params == null ? new HashMap<>() : new HashMap<>(params);
    }

    /**
     * The headers postSigned sets, for the requests that go out without it (uploads): http-token,
     * platform, and user-token for a logged-in user with a token.
     */
    public Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put(OMContants.HEADER_HTTP_TOKEN, OMGameConfig.getInstance().getHttpToken());
        headers.put(OMContants.HEADER_USER_PLATFORM, "android");
        OMUserBean user = OMGameConfig.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUser_token())) {
            headers.put(OMContants.HEADER_USER_TOKEN, user.getUser_token());
        }
        return headers;
    }
}
