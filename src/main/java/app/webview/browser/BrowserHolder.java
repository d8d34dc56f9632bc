/*
 * Pairs a WebView with an optional progress view, so that UrlLoader and ReloadTask can act on
 * both.
 */
package app.webview.browser;

import android.webkit.WebView;

import com.meltatec.sdk.browser.view.WebProgress;

public class BrowserHolder implements BrowserTarget {

    public WebView webView;
    /**
     * May be null; UrlLoader checks before showing it.
     */
    public WebProgress progress;

    public BrowserHolder(WebView webView, WebProgress progress) {
        this.webView = webView;
        this.progress = progress;
        if (webView == null) {
            new NullPointerException("webView cannot be null .");
        }
    }
}
