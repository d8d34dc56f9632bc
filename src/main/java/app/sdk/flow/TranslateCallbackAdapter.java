/*
 * Adapts the translate plugin's PluginTag results to the game's MTranslateCallback. It posts both
 * outcomes to the main executor through TranslateResultRunnable and TranslateFailRunnable.
 */
package app.sdk.flow;

import com.meltatec.sdk.open.bean.MTransLateResultBean;
import com.meltatec.sdk.open.callback.MTranslateCallback;

import app.hybrid.core.thread.ThreadPools;
import app.sdk.plugin.PluginTag;

/**
 * 翻译回调适配器
 */
public final class TranslateCallbackAdapter implements PluginTag {
    public final MTranslateCallback callback;

    public TranslateCallbackAdapter(MTranslateCallback callback) {
        this.callback = callback;
    }

    /**
     * The translate plugin's result reaches the game on the main thread, tagged "aws".
     */
    @Override
    public void onResult(MTransLateResultBean result) {
        // The tag is set before posting, so the game sees it when the runnable runs.
        result.setTranslateType("aws");
        ThreadPools.getInstance().getMainExecutor().execute(new TranslateResultRunnable(callback, result));
    }

    @Override
    public void onFail(String message) {
        // Failures carry only a message; no code is passed.
        ThreadPools.getInstance().getMainExecutor().execute(new TranslateFailRunnable(callback, message));
    }
}
