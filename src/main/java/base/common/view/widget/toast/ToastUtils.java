package base.common.view.widget.toast;

import android.widget.Toast;

import androidx.annotation.StringRes;

import app.device.AppContext;
import app.device.StringUtils;
import app.hybrid.core.thread.ThreadPools;

/**
 * The SDK's one toast helper: a short toast on the main thread, from a string resource or a text.
 */
public class ToastUtils {

    public static void showToast(@StringRes int resId) {
        showToast(StringUtils.getString(resId));
    }

    public static void showToast(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        ThreadPools.getInstance().getMainExecutor().execute(() -> Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
