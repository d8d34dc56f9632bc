/*
 * Contract for loading plugins and registering a class under an API name.
 */
package app.sdk.plugin;

import android.content.Context;

public interface PluginLoader {

    void init(Context context, boolean persistent);

    void register(String className, String apiName, PluginTag pluginTag);
}
