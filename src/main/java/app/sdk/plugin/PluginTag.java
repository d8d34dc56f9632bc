package app.sdk.plugin;

import com.meltatec.sdk.open.bean.MTransLateResultBean;

/**
 * Passed to {@link PluginLoader#register(String, String, PluginTag)}; the plugin reports its result here.
 */
public interface PluginTag {
    void onResult(MTransLateResultBean result);

    void onFail(String message);
}
