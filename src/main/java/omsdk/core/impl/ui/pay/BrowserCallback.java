package omsdk.core.impl.ui.pay;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.pay.OMChooseWebActivity;

import app.device.StringUtils;
import app.hybrid.core.model.WebRequest;
import app.web.callback.WebViewListener;
import base.common.view.widget.toast.ToastUtils;

/**
 * Page events of the pay page in the embedded browser, and the pay result the Alipay hook takes
 * from that page: paid goes to the server check, cancelled closes the order.
 */
public class BrowserCallback implements WebViewListener, WebRequest {
    public final OMChooseWebActivity activity;

    public BrowserCallback(OMChooseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int newProgress) {
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onTitle(String title) {
    }

    @Override
    public void onPageFinish(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        OMChooseWebActivity.queryOrderStatus(activity);
    }

    @Override
    public void onCancel() {
        String message = StringUtils.getString(R.string.m_pay_verify_cancel);
        activity.cancelOrder(message, message, true);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }
}
