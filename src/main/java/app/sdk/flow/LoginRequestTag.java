package app.sdk.flow;

import app.tracking.SdkEventReporter;
import f.j.c.callback.Listener;

/**
 * Hands the ad plugin's events on to the SDK's ad analytics.
 */
public final class LoginRequestTag implements Listener {
    /**
     * The ad plugin's events join the SDK's ad analytics.
     */
    @Override
    public void onAdEvent(String event, String adFormat, String adUnit, String placement, String provider, int errorCode, String creativeId) {
        SdkEventReporter.reportAdEvent(event, adFormat, adUnit, placement, provider, errorCode, creativeId);
    }
}
