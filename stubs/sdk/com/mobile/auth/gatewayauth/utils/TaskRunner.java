// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread and reports what it threw. */
public final class TaskRunner {
    public interface TaskCallback {
        void onSuccess();

        void onError(Throwable throwable);
    }

    private TaskRunner() {
    }

    public static void execute(final TaskCallback task) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    task.onSuccess();
                } catch (Throwable e) {
                    task.onError(e);
                }
            }
        });
    }
}
