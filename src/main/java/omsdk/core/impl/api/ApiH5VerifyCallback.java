package omsdk.core.impl.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMPayResultBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.hybrid.core.net.callback.JsonResponseCallback;

import java.lang.reflect.Type;

/**
 * Maps the H5 verify reply to the caller's callback. Only code 1 with non-null data counts as
 * success, and the caller then gets the data part.
 */
public class ApiH5VerifyCallback extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    public ApiH5VerifyCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<OMPayResultBean>() {
        }.getType();
    }

    @Override
    public void onError(int code, String msg) {
        callback.onFail(code, msg);
    }

    @Override
    public void onSuccess(Object o) {
        OMPayResultBean result = (OMPayResultBean) o;
        if (result == null) {
            callback.onFail(0, "数据解析异常");
        } else if (result.getCode() != 1 || result.getData() == null) {
            callback.onFail(result.getCode(), result.getMessage());
        } else {
            callback.onSuccess(result.getData());
        }
    }
}
