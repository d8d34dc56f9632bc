package core.base.app.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMBindStatusBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.hybrid.core.net.callback.JsonResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Maps the bind-list reply to the caller's callback. Only code 1 with non-null data counts as
 * success; the caller then gets the list of bind states.
 */
public class BindListResponseCallback extends JsonResponseCallback {
    public final OMHttpResponseCallback callback;

    /**
     * The reply envelope: {code, message, data: [bind state]}.
     */
    public static class BindListBean {
        public int code;
        public String message;
        public List<OMBindStatusBean> data;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BindListBean>() {
        }.getType();
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message);
    }

    @Override
    public void onSuccess(Object o) {
        BindListBean response = (BindListBean) o;
        if (response == null) {
            callback.onFail(0, "数据解析异常");
            return;
        }
        if (response.code != 1 || response.data == null) {
            callback.onFail(response.code, response.message);
        } else {
            callback.onSuccess(response.data);
        }
    }

    public BindListResponseCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

}
