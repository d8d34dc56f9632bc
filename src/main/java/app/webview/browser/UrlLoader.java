/*
 * Runnable that logs the URL, shows the progress view if there is one, then starts loading the URL
 * in the held WebView.
 */
package app.webview.browser;

import android.view.View;

import core.log.Logger;

public class UrlLoader implements Runnable {

    public final String url;

    public final BrowserHolder holder;

    public UrlLoader(BrowserHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void run() {
        Logger.log("browser loadUrl: " + url);
        if (holder.progress != null) {
            holder.progress.setVisibility(View.VISIBLE);
        }
        holder.webView.loadUrl(url);
    }
}
