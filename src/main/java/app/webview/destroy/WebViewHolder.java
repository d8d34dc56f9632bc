/*
 * Mutable box around a WebView; WebViewDestroyer sets the field to null once the view is
 * destroyed.
 */
package app.webview.destroy;

import android.webkit.WebView;

public class WebViewHolder implements WebViewTarget {

    public WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }

    public static WebViewHolder wrap(WebView webView) {
        return new WebViewHolder(webView);
    }
}
