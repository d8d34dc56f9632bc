/*
 * Runnable that repeats one evaluateJs call on whatever thread runs it. ThreadSafeJsBridge posts
 * it to the main executor when called from another thread.
 */
package app.web.js;

import android.webkit.ValueCallback;

public class EvalTask implements Runnable {

    public final ThreadSafeJsBridge bridge;
    public final String script;
    public final ValueCallback callback;

    public EvalTask(ThreadSafeJsBridge bridge, String script, ValueCallback callback) {
        this.bridge = bridge;
        this.script = script;
        this.callback = callback;
    }

    @Override
    public void run() {
        bridge.evaluateJs(script, callback);
    }
}
