/*
 * Maps a user-config response to the caller. The parsed OMUserConfigBean goes to onSuccess only
 * when its code is 1. A null bean fails with code 0 and a fixed parse-error message, and other
 * codes fail with the server's code and message.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMUserConfigBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import app.hybrid.core.net.callback.JsonResponseCallback;

public class UserConfigCallback extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    public UserConfigCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Keep in step with the cast in onSuccess.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<OMUserConfigBean>() {
        }.getType();
    }

    @Override
    public void onSuccess(Object o) {
        OMUserConfigBean result = (OMUserConfigBean) o;
        if (result == null) {
            callback.onFail(0, "数据解析异常");
        } else if (result.getCode() != 1) {
            callback.onFail(result.getCode(), result.getMessage());
        } else {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(int code, String msg) {
        callback.onFail(code, msg);
    }
}
