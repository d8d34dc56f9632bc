/*
 * Contract for an app-level plugin: init with the application, launch from an activity reporting
 * through a Callback, and forward activity results.
 */
package app.sdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.hybrid.core.model.Callback;

public interface AppPlugin {

    void init(Application application, boolean persistent);

    void launch(Activity activity, String plt, String pkg, String deviceId, Callback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
