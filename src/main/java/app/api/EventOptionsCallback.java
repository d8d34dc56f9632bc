/*
 * Adapts the event-options reply to an OMHttpResponseCallback: getResponseType makes the JSON base
 * class parse the body as OMEventUpdateBean, onSuccess checks the result, and onError passes
 * transport failures on with their code and message.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMEventUpdateBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import app.hybrid.core.net.callback.JsonResponseCallback;

/**
 * Passes the event-options response on: code 1 with data passes the data, anything else fails.
 */
public class EventOptionsCallback extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    public EventOptionsCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<OMEventUpdateBean>() {
        }.getType();
    }

    @Override
    public void onSuccess(Object o) {
        OMEventUpdateBean result = (OMEventUpdateBean) o;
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
