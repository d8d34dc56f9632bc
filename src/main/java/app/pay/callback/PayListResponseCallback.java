package app.pay.callback;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMOpenPayBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.hybrid.core.net.callback.JsonResponseCallback;

import java.lang.reflect.Type;

/**
 * Maps the pay-list reply to the caller's callback. Only code 1 with a non-null list counts as
 * success, and the caller then gets the list.
 */
public class PayListResponseCallback extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    public PayListResponseCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<OMOpenPayBean>() {
        }.getType();
    }

    @Override
    public void onError(int code, String msg) {
        callback.onFail(code, msg);
    }

    @Override
    public void onSuccess(Object o) {
        OMOpenPayBean result = (OMOpenPayBean) o;
        if (result == null) {
            callback.onFail(0, "数据解析异常");
        } else if (result.getCode() != 1 || result.getData() == null) {
            callback.onFail(result.getCode(), result.getMessage());
        } else {
            callback.onSuccess(result.getData());
        }
    }
}
