/*
 * Callback interface through which the WebView and Chrome clients report load progress, page
 * start, received title and page finish.
 */
package app.web.callback;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewListener {

    void onProgress(int newProgress);

    void onPageStart(WebView view, String url, Bitmap favicon);

    void onTitle(String title);

    void onPageFinish(WebView view, String url);
}
