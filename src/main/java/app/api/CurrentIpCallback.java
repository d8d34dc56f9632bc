/*
 * Turns the current-IP response into a result for an OMHttpResponseCallback. The parsed bean goes
 * to onSuccess only when its code is 1. Otherwise onFail gets the server's code and message, or
 * code 0 and a fixed parse-error message when nothing was parsed.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMCurrentIpBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import app.hybrid.core.net.callback.JsonResponseCallback;

public class CurrentIpCallback extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    public CurrentIpCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * The bean type named here must match the cast in onSuccess, or that cast fails.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<OMCurrentIpBean>() {
        }.getType();
    }

    @Override
    public void onSuccess(Object o) {
        OMCurrentIpBean result = (OMCurrentIpBean) o;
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
