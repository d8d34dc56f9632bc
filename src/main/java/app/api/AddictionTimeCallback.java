/*
 * Turns a raw HTTP response into an OMHttpResponseCallback result. getResponseType names
 * OMAddictionTimeBean as the target type, and the cast in onSuccess relies on that type. Errors
 * pass straight to onFail, and a parsed bean goes to onSuccess whole.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMAddictionTimeBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.hybrid.core.net.callback.JsonResponseCallback;

import java.lang.reflect.Type;

public class AddictionTimeCallback extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    @Override
    public Type getResponseType() {
        return new TypeToken<OMAddictionTimeBean>() {}.getType();
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message);
    }

    @Override
    public void onSuccess(Object o) {
        OMAddictionTimeBean response = (OMAddictionTimeBean) o;
        // Only a null result counts as failure here, so a bean with any code value reaches
        // onSuccess.
        if (response != null) {
            callback.onSuccess(response);
        } else {
            // Code 0 with an empty message marks a null parse result.
            callback.onFail(0, "");
        }
    }

    public AddictionTimeCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }
}
