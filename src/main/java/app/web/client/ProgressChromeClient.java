/*
 * Relays a WebView's page progress and title to the OMBrowser and an optional WebViewListener.
 * Each progress step updates the browser's progress bar and then the listener. At 100 the hidden
 * content view is revealed unless an overlay view is still showing.
 */
package app.web.client;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.web.callback.WebViewListener;

import com.meltatec.sdk.browser.OMBrowser;

public class ProgressChromeClient extends WebChromeClient {

    public WebViewListener listener;
    public final OMBrowser browser;

    public ProgressChromeClient(OMBrowser browser) {
        this.browser = browser;
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (browser.progressView != null) {
            browser.progressView.setWebProgress(newProgress);
        }
        // Content is shown only when loading hits 100, the content view is INVISIBLE rather than
        // GONE, and the overlay is absent or GONE. An INVISIBLE overlay still blocks it.
        if (browser.contentView.getVisibility() == View.INVISIBLE && (browser.overlayView == null || browser.overlayView.getVisibility() == View.GONE) && newProgress == 100) {
            browser.contentView.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) {
            listener.onTitle(title);
        }
    }
}
