/*
 * Contract for opening web pages with a title, subtitle, icon, session id and PageConfig, and for
 * deciding whether a WebView URL load, together with its WebRequest, is overridden.
 */
package f.j.c.web;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import app.hybrid.core.model.PageConfig;
import app.hybrid.core.model.WebRequest;

/**
 * Webview 拦截、打开web 页面
 */
public interface WebViewHook {

    void init(Application context, boolean isDebug);

    void openWebPage(Activity activity, String url, String icon, String title, String subtitle, String sessionId, PageConfig pageConfig);

    boolean shouldOverrideUrl(Activity activity, WebView view, String url, WebRequest request);
}
