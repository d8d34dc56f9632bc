/*
 * Turns the bind-user JSON reply into a call on the caller's OMHttpResponseCallback.
 * getResponseType names OMLoginUserBean as the type to parse into, and onSuccess and onError each
 * end by calling callback once.
 */
package app.sdk.core.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.hybrid.core.net.callback.JsonResponseCallback;

import java.lang.reflect.Type;

/**
 * Reply of /sdk/auth/user/yk_bind_user. Success needs code 1 and a user in data; the whole bean
 * is handed on, as SdkApiClient.ykBindUser does.
 */
public class BindUserResponseHandler extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    public BindUserResponseHandler(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<OMLoginUserBean>() {
        }.getType();
    }

    @Override
    public void onSuccess(Object o) {
        OMLoginUserBean result = (OMLoginUserBean) o;
        // A null bean is reported as code 0 with a parse-error message, so the caller never
        // receives a null result.
        if (result == null) {
            callback.onFail(0, "数据解析异常");
            return;
        }
        // A reply with any code other than 1, or with no data, is forwarded as a failure carrying
        // the server's own code and message.
        if (result.getCode() != 1 || result.getData() == null) {
            callback.onFail(result.getCode(), result.getMessage());
            return;
        }
        callback.onSuccess(result);
    }

    @Override
    public void onError(int code, String msg) {
        callback.onFail(code, msg);
    }
}
