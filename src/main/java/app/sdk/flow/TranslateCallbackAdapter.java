package app.sdk.flow;

import com.meltatec.sdk.open.callback.MTranslateCallback;

import app.sdk.plugin.PluginTag;

/**
 * 翻译回调适配器
 */
public final class TranslateCallbackAdapter implements PluginTag {
    /**
     * The callback argument is not stored; instances hold no state.
     */
    public TranslateCallbackAdapter(MTranslateCallback callback) {}
}
