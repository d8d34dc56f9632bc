package app.device;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import core.log.Logger;

/**
 * Soft keyboard helpers for the SDK's screens.
 */
public class InputMethodUtil {

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideInputMethod(Activity activity) {
        hideSoftInput(activity);
    }

    /**
     * The screen resizes above the keyboard instead of being covered by it.
     */
    public static void adjustLayout(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * A destroyed screen hands the keyboard back, so the input method holds no view of it.
     */
    public static void releaseInputMethod(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            hideSoftInput(activity);
            activity.getCurrentFocus().clearFocus();
        }
    }

    public static void onSoftInputHidden() {
        Logger.debug("soft input hidden");
    }
}
