/*
 * Contract for a dialog component initialized with the Application and a debug flag. It shows
 * dialogs chosen by tag and query, handles activity results with a Callback, shows prompts taking
 * a PageConfig, and dismisses.
 */
package f.j.c.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.hybrid.core.model.Callback;
import app.hybrid.core.model.PageConfig;

/**
 * 弹框接口
 */
public interface DialogPlugin {

    void init(Application context, boolean isDebug);

    void showDialog(Activity activity, String tag, String query, Callback callback);

    void handleResult(int requestCode, int resultCode, Intent data, String uri, Callback callback);

    void showPrompt(Activity activity, String header, String title, String msg, PageConfig pageConfig);

    void dismiss();
}
