/*
 * Holds a translate callback and its result so that onTransLateResult can run later. Both
 * translate paths tag the result with its source before posting this to the main executor.
 */
package app.sdk.flow;

import com.meltatec.sdk.open.bean.MTransLateResultBean;
import com.meltatec.sdk.open.callback.MTranslateCallback;

/**
 * 翻译结果Runnable
 */
public final class TranslateResultRunnable implements Runnable {
    public final MTranslateCallback callback;
    public final MTransLateResultBean result;

    public TranslateResultRunnable(MTranslateCallback callback, MTransLateResultBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onTransLateResult(result);
    }
}
