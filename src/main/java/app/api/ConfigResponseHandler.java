package app.api;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import app.hybrid.core.net.callback.JsonResponseCallback;

/**
 * Reads the system-config reply. A null bean fails with code 0, any code other than 1 fails with
 * the server's code and message, and code 1 is stored in the game config and passed through.
 */
public class ConfigResponseHandler extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    public ConfigResponseHandler(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<SystemConfigBean>() {
        }.getType();
    }

    @Override
    public void onSuccess(Object o) {
        SystemConfigBean result = (SystemConfigBean) o;
        if (result == null) {
            callback.onFail(0, "数据解析异常");
        } else if (result.code != 1) {
            callback.onFail(result.code, result.message);
        } else {
            result.apply();
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(int code, String msg) {
        callback.onFail(code, msg);
    }

    /**
     * The system config the login screens read. A key the reply leaves out is null, and the
     * value already stored is kept.
     */
    public static class SystemConfigBean {
        public int code;
        public String message;
        public DataBean data;

        public void apply() {
            if (data == null) {
                return;
            }
            if (data.autiAddictionStatus != null) {
                // Only a status of exactly 1 switches anti-addiction on, as in sdk_config.
                OMGameConfig.getInstance().setIsAutiAddiction(data.autiAddictionStatus == 1);
            }
            OMGameConfig.getInstance().setJudgeUrl(data.judgeUrl);
        }

        public static class DataBean {
            @SerializedName("auti_addiction_status")
            public Integer autiAddictionStatus;
            @SerializedName("judge_url")
            public String judgeUrl;
        }
    }
}
