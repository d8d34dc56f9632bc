/*
 * Builds a screen-size label from the display's real pixel size, with the larger dimension first.
 */
package app.device;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕工具类
 */
public class ScreenUtils {
    public static String getScreenSize() {
        WindowManager windowManager = (WindowManager) AppContext.get().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return "";
        }
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes the system bars, so the result is the full panel size.
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Ordering by size makes the result the same in any rotation: 1080 by 2400 in portrait and
        // 2400 by 1080 in landscape both give 2400, then the literal, then 1080.
        if (width > height) {
            return width + "" + height;
        }
        return height + "" + width;
    }
}
