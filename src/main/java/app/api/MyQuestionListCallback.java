/*
 * Converts a response parsed as OMMyQuestionListBean into an OMHttpResponseCallback result. On
 * success the bean is unwrapped, so the caller receives only getData(). Transport errors, a null
 * parse and any non-success body all end in onFail.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMMyQuestionListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.hybrid.core.net.callback.JsonResponseCallback;

import java.lang.reflect.Type;

public class MyQuestionListCallback extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    @Override
    public Type getResponseType() {
        return new TypeToken<OMMyQuestionListBean>() {
        }.getType();
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message);
    }

    @Override
    public void onSuccess(Object o) {
        OMMyQuestionListBean response = (OMMyQuestionListBean) o;
        // A null parse is reported as code 0 with a parse-error message.
        if (response == null) {
            callback.onFail(0, "数据解析异常");
            return;
        }
        // Success needs both code 1 and non-null data. A body with code 1 but no data still fails,
        // and it is reported with code 1 and the server's message.
        if (response.getCode() != 1 || response.getData() == null) {
            callback.onFail(response.getCode(), response.getMessage());
        } else {
            callback.onSuccess(response.getData());
        }
    }

    public MyQuestionListCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

}
