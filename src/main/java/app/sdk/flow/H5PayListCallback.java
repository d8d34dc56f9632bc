/*
 * Stores the H5 pay list from a successful response in OMGameConfig. A null list or a failure
 * leaves the previously stored list as it was.
 */
package app.sdk.flow;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import core.log.Logger;

import java.util.List;

/**
 * H5支付列表回调
 * 处理H5支付列表请求结果
 */
public final class H5PayListCallback implements OMHttpResponseCallback {

    public H5PayListCallback() {}

    @Override
    public void onSuccess(Object o) {
        List list = (List) o;
        if (list != null) {
            Logger.log("获取H5支付信息成功");
            OMGameConfig.getInstance().setH5PayList(list);
        }
    }

    @Override
    public void onFail(int code, String msg) {}
}
