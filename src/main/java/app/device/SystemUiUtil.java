package app.device;

import android.app.Activity;
import android.view.View;

/**
 * System bar helpers for the SDK's full-screen screens.
 */
public class SystemUiUtil {

    /**
     * Hides the navigation bar in sticky immersive mode: a swipe shows it for a moment, then it
     * hides again by itself.
     */
    public static void hideNavigationBar(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
