/*
 * Contract for a pluggable component, initialized with the Application and a debug flag. It logs
 * pages and events with Bundle extras, opens screens by key with a Callback, and receives activity
 * results.
 */
package f.j.c.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.hybrid.core.model.Callback;

/**
 * 用于跳转组件
 */
public interface ActivityPlugin {
    void init(Application context, boolean isDebug);

    void logPage(String page_tag, String page_uri, String page_title, String session_id, Bundle extension);

    void sendEvent(String event_name, Bundle extension);

    void startActivity(Activity activity, String key, Callback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);


    void onStart();
}
