/*
 * Contract for a web layer, initialized with the Application, that loads URLs, reports whether it
 * is enabled, handles links by type with a Callback, and is destroyed.
 */
package f.j.c.web;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.hybrid.core.model.Callback;

/**
 * web 层，加载web 页面、处理web 链接事件
 */
public interface WebPlugin {
    void init(Application context, boolean isDebug);

    void loadUrl(Context activity, String url);

    boolean isEnabled();

    void handleLink(Activity activity, String url, String type, Callback callback);

    void onDestroy();
}
