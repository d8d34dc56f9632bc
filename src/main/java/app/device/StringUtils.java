/*
 * Text checks and resource strings; the resource methods read through AppContext.
 */
package app.device;

import androidx.annotation.StringRes;

/**
 * Text helpers: empty and blank checks, and strings from resources.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        // Trims first, so "  " is blank even though isEmpty calls it non-empty.
        return text == null || text.trim().isEmpty();
    }

    public static String getString(@StringRes int resId) {
        // Needs AppContext.init to have run; until then its application is null.
        return AppContext.getContext().getString(resId);
    }

    public static String format(@StringRes int resId, Object... args) {
        return AppContext.getContext().getString(resId, args);
    }

    public static String formatString(@StringRes int resId, Object... args) {
        return format(resId, args);
    }
}
