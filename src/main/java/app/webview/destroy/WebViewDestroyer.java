/*
 * Tears down the WebView held by a WebViewHolder and then clears the holder's reference. Running
 * it again therefore does nothing.
 */
package app.webview.destroy;

import android.view.View;
import android.view.ViewGroup;

public class WebViewDestroyer implements Runnable {

    public final WebViewHolder holder;

    public WebViewDestroyer(WebViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.webView != null) {
            holder.webView.setLayerType(View.LAYER_TYPE_NONE, null);
            // resumeTimers acts on all WebViews in the process, not just this one.
            holder.webView.resumeTimers();
            holder.webView.loadUrl("about:blank");
            holder.webView.stopLoading();
            if (holder.webView.getHandler() != null) {
                holder.webView.getHandler().removeCallbacksAndMessages(null);
            }
            holder.webView.removeAllViews();
            ViewGroup parent = (ViewGroup) holder.webView.getParent();
            // The view is detached from its parent before destroy, as Android expects a WebView to
            // be out of the view tree when it is destroyed.
            if (parent != null) {
                parent.removeView(holder.webView);
            }
            holder.webView.setWebChromeClient(null);
            holder.webView.setWebViewClient(null);
            holder.webView.setTag(null);
            holder.webView.clearHistory();
            holder.webView.destroy();
            holder.webView = null;
        }
    }
}
