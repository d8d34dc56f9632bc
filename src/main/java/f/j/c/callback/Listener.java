package f.j.c.callback;

/**
 * Told of the ad plugin's events, for analytics.
 */
public interface Listener {
    void onAdEvent(String event, String adFormat, String adUnit, String placement, String provider, int errorCode, String creativeId);
}
