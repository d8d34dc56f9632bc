/*
 * Routes a WebView's navigation, load and error events for a hosting Activity held through a weak
 * reference. http and https links load in the WebView unless the optional Alipay hook claims them.
 * tel, sms, mailto, geo, intent, WeChat pay and alipays schemes are handed to other apps through
 * Intents. Page start and finish go to the registered WebViewListener, and main-frame load
 * failures go to the OMBrowser's onLoadError. SSL errors show a dialog whose buttons, back key and
 * cancel all cancel the load.
 */
package app.web.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import app.web.callback.WebViewListener;
import app.services.ServiceRegistry;
import app.device.NetworkUtils;
import core.log.Logger;
import app.hybrid.core.model.WebRequest;
import f.j.c.web.WebViewHook;

import com.meltatec.sdk.browser.OMBrowser;

import java.lang.ref.WeakReference;

public class BrowserWebClient extends WebViewClient {

    /**
     * Weak, so this client does not keep a closed Activity alive; each use checks it for null
     * before acting.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Passed to the payment hook with each http(s) URL; it stays null if setPayCallback is never
     * called.
     */
    public WebRequest payCallback;
    /**
     * Optional; each callback checks it for null, so leaving it unset just drops the events.
     */
    public WebViewListener listener;
    /**
     * Supplies progressView and onLoadError; it is dereferenced without a null check in
     * onPageFinished and the error callbacks.
     */
    public final OMBrowser browser;

    public BrowserWebClient(Activity activity, OMBrowser browser) {
        this.activityRef = new WeakReference<>(activity);
        this.browser = browser;
    }

    public void setListener(WebViewListener webViewListener) {
        this.listener = webViewListener;
    }

    /**
     * Asks the registered Alipay service, if any, whether it takes over this URL. It returns false
     * when there is no Activity, no service, or the hook throws, so the WebView then loads the URL
     * itself.
     */
    public final boolean handleThirdPartyPay(WebView view, String url) {
        try {
            if (activityRef.get() == null) {
                return false;
            }
            WebViewHook alipayAction = ServiceRegistry.getInstance().getAliService();
            if (alipayAction != null) {
                return alipayAction.shouldOverrideUrl(activityRef.get(), view, url, payCallback);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Sets the callback handed to the payment hook.
     */
    public void setPayCallback(WebRequest payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Opens tel:, sms:, mailto: and geo:0,0?q= links with an ACTION_VIEW intent. Only the geo form
     * with that exact prefix matches, so geo:12,34 falls through.
     */
    public final boolean openDialerUrl(String url) {
        if (url.startsWith("tel:") || url.startsWith("sms:")
                || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
            try {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }
            // Returns true even when no app could take the intent, so the WebView still does not
            // try to load the scheme itself.
            return true;
        }
        return false;
    }

    public final void handleIntentUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url) && url.startsWith("intent://")) {
                if (launchIntentUrl(url)) {
                    return;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Parses an intent: URI and starts it only if some activity resolves for it. It returns false
     * when nothing matches or parsing fails, so the caller can fall back.
     */
    public final boolean launchIntentUrl(String url) {
        try {
            Activity activity = activityRef.get();
            if (activity == null) {
                return true;
            }
            PackageManager packageManager = activity.getPackageManager();
            Intent browserIntent = Intent.parseUri(url , Intent.URI_INTENT_SCHEME);
            // Adding CATEGORY_BROWSABLE and clearing the component and selector means the URL can
            // only reach activities that accept browsable intents, not an explicit component named
            // inside the URI.
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            browserIntent.setComponent(null);
            browserIntent.setSelector(null);
            // MATCH_DEFAULT_ONLY limits resolution to activities that also accept
            // CATEGORY_DEFAULT, which startActivity needs for an implicit intent.
            if (packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                activity.startActivity(browserIntent);
                return true;
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Fires a bare ACTION_VIEW for the URL and is used for WeChat pay links. Failures such as no
     * matching app are only printed.
     */
    public final void openViewIntent(String url) {
        try {
            if (activityRef.get() == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            activityRef.get().startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    // 在页面加载开始时调用
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener != null) {
            listener.onPageStart(view, url, favicon);
        }
        super.onPageStarted(view, url, favicon);
    }

    // 在页面加载结束时调用
    @Override
    public void onPageFinished(WebView view, String url) {
        // When the device is offline and the Activity is still alive, the progress bar is forced
        // to 100 so it reaches its end when the page finishes.
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            if (!NetworkUtils.isNetworkConnected()) {
                if (browser.progressView != null) {
                    browser.progressView.setWebProgress(100);
                }
            }
        }
        if (listener != null) {
            listener.onPageFinish(view, url);
        }
        super.onPageFinished(view, url);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest httpRequest) {
        String url = httpRequest.getUrl().toString();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (hasAlipaySdk && handleThirdPartyPay(view, url)) {
                return true;
            }
            // false lets the WebView load the http(s) page itself.
            return false;
        }
        if (openDialerUrl(url)) {
            return true;
        }
        if (url.startsWith("intent://")) {
            handleIntentUrl(url);
            return true;
        }
        if (url.startsWith("weixin://wap/pay?")) {
            openViewIntent(url);
            return true;
        }
        if (url.startsWith("alipays://")) {
            if (launchIntentUrl(url)) {
                return true;
            }
        }
        // Schemes not matched above are left to the framework's default decision.
        return super.shouldOverrideUrlLoading(view, httpRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Mirrors the request-based overload step for step, and also logs each URL.
        Logger.d("load url: " + url);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (hasAlipaySdk && handleThirdPartyPay(view, url)) {
                return true;
            }
            return false;
        }
        if (openDialerUrl(url)) {
            return true;
        }
        if (url.startsWith("intent://")) {
            handleIntentUrl(url);
            return true;
        }
        if (url.startsWith("weixin://wap/pay?")) {
            openViewIntent(url);
            return true;
        }
        if (url.startsWith("alipays://")) {
            if (launchIntentUrl(url)) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.e("Browser onReceivedError code: " + errorCode + " desc: " + description + " url: " + failingUrl);
        // On API 23 and above the request-based overload handles errors and already calls
        // browser.onLoadError for main-frame failures, so returning early leaves error handling to
        // it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        browser.onLoadError();
    }

    //5.0上出现的网页错误
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String errorMessage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request method and WebResourceError's code and description are only read on API
            // 23 and above.
            errorMessage = "Browser onReceivedError request method: " + request.getMethod() + " url: " + request.getUrl() +
                    " error: " + error.getErrorCode() + "-" + error.getDescription();
        } else {
            errorMessage = "Browser onReceivedError";
        }
        Logger.e(errorMessage);
        // Only a main-frame failure is reported to the browser; failed subresources such as images
        // or scripts are just logged.
        if (request.isForMainFrame()) {
            browser.onLoadError();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // HTTP status errors are only logged and never call browser.onLoadError, so a 404 response
        // does not trigger the load-error path.
        super.onReceivedHttpError(view, request, errorResponse);
        String errorMessage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            errorMessage = "Browser onReceivedHttpError request method: " + request.getMethod() + " url: " + request.getUrl();
        } else {
            errorMessage = "Browser onReceivedHttpError";
        }
        Logger.e(errorMessage);
    }

    //SSL错误
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // Without an Activity no dialog can be built, so the method returns before touching the
        // handler.
        if (activityRef.get() == null) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
        String message = "SSL Certificate error.";
        // Only the primary error picks the text, and codes not listed keep the generic message.
        // Every message then ends with the not-loaded note.
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
        }
        message += " The page is not loaded.";

        builder.setTitle("SSL Certificate Error");
        builder.setMessage(message);
        // Both buttons cancel, so the page is never loaded past a certificate error from this
        // dialog.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 证书无效，不加载该页
                handler.cancel();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Back is acted on only at key release, so the down event alone does not cancel;
                // returning true consumes it.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handler.cancel();
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        // A touch outside the dialog cancels it, and the load with it.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handler.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * True only when the Alipay SDK's PayTask class can be loaded at class initialisation. It
     * gates the payment hook for http(s) URLs.
     */
    public static final boolean hasAlipaySdk;

    static {
        boolean found = false;
        try {
            // Any failure, including a missing class, is swallowed and leaves found false.
            Class.forName("com.alipay.sdk.app.PayTask");
            found = true;
        } catch (Throwable e) {
        }
        hasAlipaySdk = found;
    }
}
