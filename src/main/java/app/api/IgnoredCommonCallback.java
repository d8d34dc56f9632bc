/*
 * Parses a response as OMCommonBean and lets both outcomes end here. No callback is held, so
 * neither a success nor an error is reported anywhere.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMCommonBean;

import app.hybrid.core.net.callback.JsonResponseCallback;

import java.lang.reflect.Type;

public class IgnoredCommonCallback extends JsonResponseCallback {
    @Override
    public Type getResponseType() {
        return new TypeToken<OMCommonBean>() {
        }.getType();
    }

    /**
     * Errors are dropped on purpose, as the Chinese comment below says.
     */
    @Override
    public void onError(int code, String message) {
        // 不处理，静默忽略
    }

    @Override
    public void onSuccess(Object o) {
        OMCommonBean response = (OMCommonBean) o;
    }

    public IgnoredCommonCallback() {
        // 不需要callback
    }
}
