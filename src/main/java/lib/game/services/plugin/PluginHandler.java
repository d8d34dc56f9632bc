package lib.game.services.plugin;

/**
 * A plugin that pauses and resumes with the game's main screen.
 */
public interface PluginHandler {
    void onPause();

    void onResume();
}
