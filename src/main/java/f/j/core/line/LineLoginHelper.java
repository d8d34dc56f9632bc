/*
 * Contract for a pluggable LINE login: init with the application, login from an activity, and
 * handleActivityResult taking the activity's result together with the login type and a callback.
 */
package f.j.core.line;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.hybrid.core.model.Callback;

/**
 * The LINE login plugin the game may hand in.
 */
public interface LineLoginHelper {
    void init(Application application, boolean isDebug);

    void login(Activity activity, String channelId, String loginType, Callback callback);

    void handleActivityResult(int requestCode, int resultCode, Intent data, String loginType, Callback callback);
}
