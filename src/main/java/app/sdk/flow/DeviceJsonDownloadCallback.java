/*
 * Receives the downloaded device JSON as a String and commits it to OMGameConfig, together with
 * the updated_at value captured when the download started.
 */
package app.sdk.flow;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import core.log.Logger;

/**
 * 设备配置下载回调
 * 处理设备JSON配置下载结果
 */
public final class DeviceJsonDownloadCallback implements OMHttpResponseCallback {
    /**
     * Timestamp from the device-info response, stored only once the body has arrived.
     */
    public final long updatedAt;

    public DeviceJsonDownloadCallback(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void onSuccess(Object o) {
        String data = (String) o;
        Logger.log("download device json success");
        OMGameConfig.getInstance().setDeviceUpdateTime(updatedAt);
        OMGameConfig.getInstance().setDeviceInfo(data);
        // The device level is reset to -1 whenever new device info is stored.
        OMGameConfig.getInstance().setDeviceLevel(-1);
    }

    @Override
    public void onFail(int code, String msg) {
        Logger.log("download device json fail");
    }
}
