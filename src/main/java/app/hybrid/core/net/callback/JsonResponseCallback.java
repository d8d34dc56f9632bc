package app.hybrid.core.net.callback;

import app.device.GsonUtils;

import i.f_2;
import i.g0;

import java.lang.reflect.Type;

/**
 * Json 请求基类
 */

public abstract class JsonResponseCallback<T> extends ResponseCallback<T> {


    public abstract Type getType2();

    @Override
    public T parseResponse(f_2 call, g0 response) {
        //Json 转对象
        T finalValue = GsonUtils.fromJsonType(readBody(response), getType2());
        return finalValue;
    }

}
