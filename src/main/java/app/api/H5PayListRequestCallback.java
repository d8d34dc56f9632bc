/*
 * Adapts the H5 pay-list reply to an OMHttpResponseCallback: getResponseType makes the JSON base
 * class parse the body into PayListBean, onSuccess maps it by its code, and onError forwards the
 * code and message.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMPayItemBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

import app.hybrid.core.net.callback.JsonResponseCallback;

/**
 * Passes the H5 pay list on: code 1 passes the list, anything else fails.
 */
public class H5PayListRequestCallback extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    public H5PayListRequestCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    /** The reply: its code, message and the list of pay ways. */
    public static class PayListBean {
        public int code;
        public String message;
        public List<OMPayItemBean> data;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<PayListBean>() {
        }.getType();
    }

    @Override
    public void onSuccess(Object o) {
        PayListBean result = (PayListBean) o;
        // A null bean means the body did not parse; it is reported as code 0 with a fixed message.
        if (result == null) {
            callback.onFail(0, "数据解析异常");
        } else if (result.code != 1) {
            callback.onFail(result.code, result.message);
        } else {
            // Only the code is checked, so code 1 with no list passes a null list as success.
            callback.onSuccess(result.data);
        }
    }

    @Override
    public void onError(int code, String msg) {
        callback.onFail(code, msg);
    }
}
