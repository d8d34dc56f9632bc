package com.meltatec.sdk.browser;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltatec.sdk.R;
import com.meltatec.sdk.browser.view.WebProgress;

import app.hybrid.core.model.WebRequest;
import app.web.callback.WebViewListener;
import app.web.client.BrowserWebClient;
import app.web.client.ProgressChromeClient;
import app.webview.browser.BrowserHolder;
import app.webview.browser.ReloadTask;
import app.webview.browser.UrlLoader;
import app.webview.destroy.WebViewDestroyer;
import app.webview.destroy.WebViewHolder;

/**
 * The SDK's embedded browser: a WebView added to the builder's container, with an optional load
 * bar on top and an error view (m_activity_browser_error) shown over the page when the main frame
 * fails; tapping the error view reloads. Page events go to the builder's callback, and a callback
 * that is also a WebRequest gets the payment hook's results.
 */
public class OMBrowser implements View.OnClickListener {

    public static class Builder {
        public final Activity activity;
        public ViewGroup container;
        public ViewGroup.LayoutParams layoutParams;
        public WebViewListener callback;
        public boolean showProgress = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    public final Activity activity;
    public final ViewGroup container;
    public WebView webView;
    /** Null when the builder asked for no progress bar. */
    public WebProgress progressView;
    /** The page; held INVISIBLE after an error until a load reaches 100% with the overlay gone. */
    public View contentView;
    /** The error view, inflated on the first load error; null until then. */
    public View overlayView;
    public final BrowserHolder holder;
    /** The loader of the last page asked for; it carries the holder for further loads. */
    public UrlLoader urlLoader;
    public final BrowserWebClient webClient;
    public final ProgressChromeClient chromeClient;

    public OMBrowser(Builder builder) {
        activity = builder.activity;
        container = builder.container;
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webClient = new BrowserWebClient(activity, this);
        chromeClient = new ProgressChromeClient(this);
        if (builder.callback != null) {
            webClient.setListener(builder.callback);
            chromeClient.setListener(builder.callback);
            if (builder.callback instanceof WebRequest) {
                webClient.setPayCallback((WebRequest) builder.callback);
            }
        }
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);

        contentView = webView;
        container.addView(webView, builder.layoutParams != null ? builder.layoutParams
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.showProgress) {
            progressView = new WebProgress(activity);
            progressView.setVisibility(View.GONE);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            container.addView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        holder = new BrowserHolder(webView, progressView);
        urlLoader = new UrlLoader(holder, "about:blank");
    }

    public void loadUrl(String url) {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
        urlLoader = new UrlLoader(holder, url);
        urlLoader.run();
    }

    /**
     * Main-frame load failed: the page is hidden behind the error view.
     */
    public void onLoadError() {
        if (webView == null) {
            return;
        }
        if (overlayView == null) {
            overlayView = LayoutInflater.from(activity).inflate(R.layout.m_activity_browser_error, container, false);
            overlayView.setOnClickListener(this);
            container.addView(overlayView);
        }
        overlayView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == overlayView && webView != null) {
            overlayView.setVisibility(View.GONE);
            new ReloadTask(holder).run();
        }
    }

    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        new WebViewDestroyer(WebViewHolder.wrap(webView)).run();
        webView = null;
        holder.webView = null;
    }
}
