package core.base.app.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.hybrid.core.net.callback.JsonResponseCallback;

import java.lang.reflect.Type;

/**
 * Maps the unbind reply to the caller's callback. Only code 1 with a user under data counts as
 * success; the caller then gets that user, not the envelope.
 */
public class UnbindResponseCallback extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    @Override
    public Type getResponseType() {
        return new TypeToken<OMLoginUserBean>() {
        }.getType();
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message);
    }

    @Override
    public void onSuccess(Object o) {
        OMLoginUserBean response = (OMLoginUserBean) o;
        if (response == null) {
            callback.onFail(0, "数据解析异常");
            return;
        }
        if (response.getCode() != 1 || response.getData() == null) {
            callback.onFail(response.getCode(), response.getMessage());
        } else {
            callback.onSuccess(response.getData());
        }
    }

    public UnbindResponseCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

}
