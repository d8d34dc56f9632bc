/*
 * Runnable that reloads the held WebView, so the reload can be posted to the view's thread.
 */
package app.webview.browser;

public class ReloadTask implements Runnable {
    public final BrowserHolder holder;

    public ReloadTask(BrowserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.webView.reload();
    }
}
