/*
 * Forwards a string download to an OMHttpResponseCallback without reading it; errors keep their
 * code and message.
 */
package app.api;

import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.hybrid.core.net.callback.StringCallback;

/**
 * Passes a downloaded file's text on as it came.
 */
public class JsonFileCallback extends StringCallback {
    public final OMHttpResponseCallback callback;

    public JsonFileCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // The object from StringCallback goes on as it is, with no code check.
        callback.onSuccess(o);
    }

    @Override
    public void onError(int code, String msg) {
        callback.onFail(code, msg);
    }
}
