/*
 * Static logging with one shared flag. init sets debug, and log, d, logDebug and json all go
 * through debug(), which drops output while the flag is false. info, warn, e and error write
 * regardless of the flag.
 */
package core.log;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's one log helper. Output goes to logcat under {@link #TAG}; debug-level lines only when
 * the game or the user config turned debugging on.
 */
public class Logger {
    public static final String TAG = "MeltatecSdk";
    public static boolean debug = false;

    public static void init(Context context, boolean isDebug, boolean isUserDebug) {
        // Either flag enables debug output; the Context is not used.
        debug = isDebug || isUserDebug;
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void debug(String msg) {
        if (debug) {
            // String.valueOf writes a null message as the text "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void json(String json) {
        debug(json);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        // The tag argument becomes part of the message, and every line still uses TAG.
        Log.w(TAG, tag + ": " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void error(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }
}
