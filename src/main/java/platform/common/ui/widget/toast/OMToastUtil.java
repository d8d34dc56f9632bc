package platform.common.ui.widget.toast;

import base.common.view.widget.toast.ToastUtils;

/**
 * The SDK's ToastUtils under the name the account-bind screen uses.
 */
public class OMToastUtil extends ToastUtils {
}
