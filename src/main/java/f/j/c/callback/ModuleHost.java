/*
 * Contract for a module that is initialized, reports readiness, binds to an Activity, and takes an
 * Observer and a per-Activity Listener.
 */
package f.j.c.callback;

import android.app.Activity;
import android.content.Context;

/**
 * 模块注册监听，模块之间通信
 */
public interface ModuleHost {

    void init(Context context, boolean isDebug);

    boolean isReady();

    void attach(Activity activity);

    void register(Observer observer);

    void setListener(Activity activity, Listener listener);

}
