/*
 * Decides from the device-info response whether the device JSON config must be downloaded again.
 * When the server's updated_at differs from the time stored in OMGameConfig and a URL is given, it
 * GETs that URL through JsonFileCallback into DeviceJsonDownloadCallback. That callback saves the
 * new time only after the body arrives.
 */
package app.sdk.flow;

import android.text.TextUtils;

import app.api.JsonFileCallback;
import app.api.SdkApiClient;

import com.meltatec.sdk.bean.OMEventUpdateBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import core.log.Logger;

/**
 * 设备信息请求回调
 * 处理设备信息请求结果，判断是否需要下载设备配置
 */
public final class DeviceInfoCallback implements OMHttpResponseCallback {
    @Override
    public void onSuccess(Object o) {
        OMEventUpdateBean.DataBean dataBean = (OMEventUpdateBean.DataBean) o;
        Logger.log("request device info success" + ":" + dataBean.getJson_url());
        // Any difference triggers a download, not only a newer time: stored 100 against server 90
        // also downloads. A failed download leaves the values unequal, so the next success tries
        // again.
        if (OMGameConfig.getInstance().getDeviceUpdateTime() != dataBean.getUpdated_at()
                && !TextUtils.isEmpty(dataBean.getJson_url())) {
            Logger.log("request device info has update");
            String jsonUrl = dataBean.getJson_url();
            long updatedAt = dataBean.getUpdated_at();
            SdkApiClient apiClient = SdkApiClient.getInstance();
            // updatedAt travels with the download callback, so the time is stored together with
            // the body it belongs to.
            DeviceJsonDownloadCallback downloadCallback = new DeviceJsonDownloadCallback(updatedAt);
            apiClient.client.get(jsonUrl, apiClient.params.withParams(null),
                    apiClient.params.headers(), new JsonFileCallback(downloadCallback));
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // Failure is only logged, and the stored config stays as it was.
        Logger.log("request device info fail");
    }
}
