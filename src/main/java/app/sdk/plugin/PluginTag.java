package app.sdk.plugin;

/**
 * Marker type passed to {@link PluginLoader#register(String, String, PluginTag)}.
 */
public interface PluginTag {
}
