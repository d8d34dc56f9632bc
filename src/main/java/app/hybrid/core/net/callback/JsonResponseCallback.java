/*
 * Base for callbacks that map a response body to a typed object: the body text from readBody and
 * the Type from getResponseType are handed to GsonUtils.fromJsonType.
 */
package app.hybrid.core.net.callback;

import app.device.GsonUtils;

import okhttp3.Call;
import okhttp3.Response;

import java.lang.reflect.Type;

/**
 * Json 请求基类
 */

public abstract class JsonResponseCallback<T> extends ResponseCallback<T> {


    public abstract Type getResponseType();

    @Override
    public T parseResponse(Call call, Response response) {
        //Json 转对象
        T finalValue = GsonUtils.fromJsonType(readBody(response), getResponseType());
        return finalValue;
    }

}
