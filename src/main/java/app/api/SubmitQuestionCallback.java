/*
 * Judges a response parsed as MSubmitQuestionBean by its code field. When the code is 1, the whole
 * bean, not just its data, goes to the wrapped callback's onSuccess.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.MSubmitQuestionBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.hybrid.core.net.callback.JsonResponseCallback;

import java.lang.reflect.Type;

public class SubmitQuestionCallback extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    @Override
    public Type getResponseType() {
        return new TypeToken<MSubmitQuestionBean>() {
        }.getType();
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message);
    }

    @Override
    public void onSuccess(Object o) {
        MSubmitQuestionBean response = (MSubmitQuestionBean) o;
        // A null parse result is reported as code 0 with a parse-error message, so the caller
        // never receives null.
        if (response == null) {
            callback.onFail(0, "数据解析异常");
            return;
        }
        // Any code other than 1 fails with the server's own code and message.
        if (response.getCode() != 1) {
            callback.onFail(response.getCode(), response.getMessage());
        } else {
            callback.onSuccess(response);
        }
    }

    public SubmitQuestionCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

}
