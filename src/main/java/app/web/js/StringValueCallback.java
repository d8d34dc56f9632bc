/*
 * Forwards the evaluateJavascript result string to the wrapped callback, and drops it when that
 * callback is null.
 */
package app.web.js;

import android.webkit.ValueCallback;

public class StringValueCallback implements ValueCallback<String> {

    public final ValueCallback<String> callback;

    public StringValueCallback(JsBridge jsBridge, ValueCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String s) {
        if (callback != null) {
            callback.onReceiveValue(s);
        }
    }
}
