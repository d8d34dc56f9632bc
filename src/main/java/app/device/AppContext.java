package app.device;

import android.app.Application;
import android.content.Context;

/**
 * Holds the game's Application for the helpers that need a context.
 */
public class AppContext {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application get() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application.getApplicationContext();
    }

    /**
     * The folder the key-value stores keep their files in.
     */
    public static String getRootDir() {
        return application.getFilesDir().getAbsolutePath() + "/mmkv";
    }
}
