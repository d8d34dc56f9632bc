/*
 * Hands the body text from readBody to onSuccess unchanged; an unreadable body arrives as an empty
 * string.
 */
package app.hybrid.core.net.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * String 请求基类处理
 */

public abstract class StringCallback extends ResponseCallback {

    @Override
    public String parseResponse(Call call, Response response) {
        String resultDatas = readBody(response);
        return resultDatas;
    }

}
