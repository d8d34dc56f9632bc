package lib.game.services.tracker;

import android.app.Activity;

/**
 * An analytics plugin that follows the game's main screen going to and from the background.
 */
public interface ActivityTracker {
    void onPause(Activity activity);

    void onResume(Activity activity);
}
