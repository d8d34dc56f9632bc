/*
 * Turns a response body into an org.json JSONObject by parsing the text from readBody, so
 * malformed or empty text throws JSONException, which onResponse reports as an error.
 */
package app.hybrid.core.net.callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 处理类
 */
public abstract class JsonObjectCallback extends ResponseCallback {


    @Override
    public JSONObject parseResponse(Call call, Response response) throws JSONException {
        JSONObject finalValue = null;
        //Json 转对象
        String content = readBody(response);
        finalValue = new JSONObject(content);
        return finalValue;
    }
}
