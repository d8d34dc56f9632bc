package app.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import app.hybrid.core.net.callback.JsonResponseCallback;

/**
 * Passes a login reply on. A null bean fails with code 0, a code other than 1 or a missing user
 * fails with the server's code and message, and success hands over only the user (getData()).
 * The token refresh answers with a login reply, so it is read with this too.
 */
public class LoginResponseHandler extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    public LoginResponseHandler(OMHttpResponseCallback callback) {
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
        if (result == null) {
            callback.onFail(0, "数据解析异常");
        } else if (result.getCode() != 1 || result.getData() == null) {
            callback.onFail(result.getCode(), result.getMessage());
        } else {
            callback.onSuccess(result.getData());
        }
    }

    @Override
    public void onError(int code, String msg) {
        callback.onFail(code, msg);
    }
}
