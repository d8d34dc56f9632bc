/*
 * Handles the event-options response. When the server's updated_at is newer than the stored
 * "om_event_last_time", it fetches the JSON at json_url through an EventJsonCallback carrying the
 * new timestamp. It records the options request's elapsed time either way.
 */
package app.tracking;

import com.meltatec.sdk.bean.OMEventUpdateBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import app.api.JsonFileCallback;
import app.api.SdkApiClient;
import app.device.MmkvStore;
import core.log.Logger;
import app.sdk.flow.SpeedTestRecorder;

public class EventUpdateCallback implements OMHttpResponseCallback {
    public final AnalyticsState owner;
    public final long startTime;

    public EventUpdateCallback(AnalyticsState owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Object obj) {
        // The response object must be a DataBean; any other type throws ClassCastException.
        OMEventUpdateBean.DataBean dataBean = (OMEventUpdateBean.DataBean) obj;
        // Download the event config only when the server copy is newer than the cached one.
        if (dataBean.getUpdated_at() > MmkvStore.getInstance("CONFIG").getLong("om_event_last_time").longValue()) {
            Logger.d("event data has update");
            // Example: a stored time of 100 and a server time of 150 triggers this download; 150
            // against 150 does not.
            String jsonUrl = dataBean.getJson_url();
            long updatedAt = dataBean.getUpdated_at();
            SdkApiClient apiClient = SdkApiClient.getInstance();
            EventJsonCallback callback = new EventJsonCallback(this.owner, updatedAt);
            apiClient.client.get(jsonUrl, apiClient.params.withParams(null), apiClient.params.headers(), new JsonFileCallback(callback));
        } else {
            Logger.d("event data no update");
        }
        // Recorded on both branches but not on failure, and measured from the options request, not
        // from the JSON download.
        SpeedTestRecorder.requestTimes.setRequestOneTime(System.currentTimeMillis() - this.startTime);
    }

    @Override
    public void onFail(int statusCode, String reason) {
        Logger.d("请求埋点数据更新失败");
    }
}
