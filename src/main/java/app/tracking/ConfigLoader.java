/*
 * Loads the event configuration JSON and device and app details into a shared AnalyticsState, then
 * starts two signed POST requests whose callbacks get that state and a start time. run() prefers
 * the cached JSON from the "CONFIG" MMKV store and falls back to the bundled raw resource. If
 * neither yields text, it logs an error and stops early. Any exception, such as malformed JSON, is
 * logged and ends the run, so the later fields and both requests are skipped.
 */
package app.tracking;

import com.meltatec.sdk.R;
import com.meltatec.sdk.config.OMGameConfig;

import app.api.CurrentIpCallback;
import app.api.EventOptionsCallback;
import app.api.RequestParams;
import app.api.SdkApiClient;

import app.device.AppUtils;
import app.device.DeviceUtils;
import app.device.MmkvStore;
import app.device.ResourceUtils;
import core.log.Logger;

import org.json.JSONObject;

public class ConfigLoader implements Runnable {
    /**
     * Shared state that run() fills in. Its context must be non-null before run(), or the
     * resulting exception ends run() before either request is sent.
     */
    public final AnalyticsState analytics;

    public ConfigLoader(AnalyticsState analytics) {
        this.analytics = analytics;
    }

    @Override
    public void run() {
        try {
            String configJson = MmkvStore.getInstance("CONFIG").getString("om_event_json");
            // No cached event config yet: use the one bundled with the SDK.
            if ("".equals(configJson)) {
                configJson = ResourceUtils.readRawText(R.raw.omgsdk_event);
            }
            // Only an empty string triggers the bundled fallback. A null from the store skips it
            // and ends here, as does an empty bundled resource.
            if (configJson == null || configJson.isEmpty()) {
                Logger.e("om analytics config json file is null");
                return;
            }
            Logger.json(configJson);
            // The JSON is parsed before the device fields are copied, so a parse failure leaves
            // them unchanged.
            this.analytics.eventConfig = new JSONObject(configJson);
            this.analytics.uniqueId = OMGameConfig.getInstance().getUniqueID();
            this.analytics.deviceBrand = OMGameConfig.getInstance().getDeviceBrand();
            this.analytics.deviceResolution = OMGameConfig.getInstance().getDeviceResolution();
            this.analytics.deviceSaleName = OMGameConfig.getInstance().getDeviceSaleName();
            this.analytics.deviceMemory = OMGameConfig.getInstance().getDeviceMemory();
            this.analytics.deviceNetType = OMGameConfig.getInstance().getDeviceNetType();
            this.analytics.abi = OMGameConfig.getInstance().getAbi();
            this.analytics.networkOperator = OMGameConfig.getInstance().getNetworkOperator();
            this.analytics.sdkVersion = RequestParams.SDK_VERSION;
            this.analytics.appVersion = AppUtils.getAppVersion();
            this.analytics.osVersion = DeviceUtils.getOsVersion();
            this.analytics.packageName = this.analytics.context.getPackageName();

            // Each timestamp is taken just before its own request, so that request's callback can
            // measure its elapsed time.
            long optionsRequestTime = System.currentTimeMillis();
            SdkApiClient apiClient = SdkApiClient.getInstance();
            EventUpdateCallback optionsCallback = new EventUpdateCallback(this.analytics, optionsRequestTime);
            apiClient.postSigned("/option/game_app/options/v2", apiClient.params.withParams(null), apiClient.params.headers(), new EventOptionsCallback(optionsCallback));

            long ipRequestTime = System.currentTimeMillis();
            IpCallback ipCallback = new IpCallback(this.analytics, ipRequestTime);
            apiClient.postSigned("/sdk/tool/client_ip", apiClient.params.withParams(null), apiClient.params.headers(), new CurrentIpCallback(ipCallback));

        } catch (Exception e) {
            Logger.e("om analytics config json file has error：" + e.getMessage());
        }
    }
}
