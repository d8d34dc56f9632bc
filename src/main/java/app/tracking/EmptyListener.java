/*
 * Implements SdkCallback without overriding anything; the constructor discards its AnalyticsState
 * argument.
 */
package app.tracking;

import app.core.callback.SdkCallback;

public class EmptyListener implements SdkCallback {
    public EmptyListener(AnalyticsState analytics) {
    }
}
