package framework.base.ui.widget.toast;

import base.common.view.widget.toast.ToastUtils;

/**
 * The SDK's ToastUtils under the name the base and device-login screens use.
 */
public class ToastUtil extends ToastUtils {
}
