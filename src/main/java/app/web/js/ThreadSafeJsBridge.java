/*
 * JsBridge whose evaluateJs can be called from any thread. Off the main thread it posts an
 * EvalTask to ThreadPools' main executor. That task re-enters this method, so the executor's
 * thread must be the main looper's for the call to reach the WebView rather than be posted again.
 */
package app.web.js;

import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.hybrid.core.thread.ThreadPools;

public class ThreadSafeJsBridge extends JsBridge {
    public ThreadSafeJsBridge(WebView webView) {
        super(webView);
    }

    @Override
    public void evaluateJs(String script, ValueCallback<String> callback) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            ThreadPools.getInstance().getMainExecutor().execute(new EvalTask(this, script, callback));
        } else {
            super.evaluateJs(script, callback);
        }
    }
}
