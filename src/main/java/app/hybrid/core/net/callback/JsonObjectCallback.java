package app.hybrid.core.net.callback;

import i.f_2;
import i.g0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 处理类
 */
public abstract class JsonObjectCallback extends ResponseCallback<JSONObject> {


    @Override
    public JSONObject parseResponse(f_2 call, g0 response) throws JSONException {
        JSONObject finalValue = null;
        //Json 转对象
        String content = readBody(response);
        finalValue = new JSONObject(content);
        return finalValue;
    }
}
