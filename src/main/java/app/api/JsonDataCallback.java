/*
 * Reads the response as a raw JSONObject and hands the wrapped callback only its "data" object,
 * and only when "code" is 1. onError is empty, so no other outcome reaches the callback.
 */
package app.api;

import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.hybrid.core.net.callback.JsonObjectCallback;

import org.json.JSONObject;

public class JsonDataCallback extends JsonObjectCallback {
    public final OMHttpResponseCallback callback;

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onSuccess(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        // has() comes before optInt, which would give 0 for a missing key. A body like
        // {"code":1,"data":[1]} is still dropped because optJSONObject returns null for an array.
        if (jsonObject != null && jsonObject.has("code") && jsonObject.optInt("code") == 1) {
            if (jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
                callback.onSuccess(jsonObject.optJSONObject("data"));
            }
        }
    }

    public JsonDataCallback(OMHttpResponseCallback callback) {
        this.callback = callback;
    }

}
