/*
 * Receives the downloaded event config as a JSON string and makes it the config of the
 * AnalyticsState it was built for. It then saves the text and updatedAt in the CONFIG store.
 */
package app.tracking;

import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import org.json.JSONObject;

import app.device.MmkvStore;
import core.log.Logger;

/**
 * Stores a downloaded event config with its update time and makes it the one in use.
 */
public class EventJsonCallback implements OMHttpResponseCallback {
    public final AnalyticsState owner;
    /**
     * Saved as om_event_last_time only when the config parses.
     */
    public final long updatedAt;

    public EventJsonCallback(AnalyticsState owner, long updatedAt) {
        this.owner = owner;
        this.updatedAt = updatedAt;
    }

    @Override
    public void onSuccess(Object obj) {
        String json = (String) obj;
        try {
            // Parsing comes first: text that is not a JSON object throws here, so the config in
            // use and the stored copy both stay unchanged.
            owner.eventConfig = new JSONObject(json);
            MmkvStore.getInstance("CONFIG").putString("om_event_json", json);
            MmkvStore.getInstance("CONFIG").putLong("om_event_last_time", updatedAt);
        } catch (Exception e) {
            Logger.e("event json has error: " + e.getMessage());
        }
    }

    @Override
    public void onFail(int statusCode, String reason) {
        // A failed download is only logged, and the current config stays in use.
        Logger.d("event json download fail: " + reason);
    }
}
