/*
 * Carries a translate callback and an error message so that onTransLateFail can run later on
 * whichever executor receives it. Both translate paths post it to the main executor.
 */
package app.sdk.flow;

import com.meltatec.sdk.open.callback.MTranslateCallback;

/**
 * 翻译失败Runnable
 */
public final class TranslateFailRunnable implements Runnable {
    public final MTranslateCallback callback;
    public final String errorMessage;

    public TranslateFailRunnable(MTranslateCallback callback, String errorMessage) {
        this.callback = callback;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        callback.onTransLateFail(errorMessage);
    }
}
