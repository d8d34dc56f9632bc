package app.hybrid.core.net.callback;

import i.f_2;
import i.g0;

/**
 * String 请求基类处理
 */

public abstract class StringCallback extends ResponseCallback<String> {

    @Override
    public String parseResponse(f_2 call, g0 response) {
        String resultDatas = readBody(response);
        return resultDatas;
    }

}
