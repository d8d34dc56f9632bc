/*
 * Hosts an OMBrowser in the layout's web container and reads the URL, the title and the action-bar
 * choice from the intent. It registers itself as the browser's listener, so page titles reach
 * onTitle. Because it is not a WebRequest, the payment hook stays unset. Back and destroy are
 * forwarded to the browser.
 */
package com.meltatec.sdk.browser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.web.callback.WebViewListener;

/**
 * Shows one web page (survey, user agreement, FAQ detail) with a title. Extras: EXTRA_URL,
 * EXTRA_TITLE and EXTRA_USE_ACTION_BAR; without the action bar no title is shown. An empty title
 * is replaced by the page's own title once it arrives. Back walks the page history first.
 */
public class OMBrowserActivity extends OMBaseActivity implements WebViewListener {

    /**
     * Intent extra keys that the starter must set by these exact strings.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_USE_ACTION_BAR = "useActionBar";

    public OMBrowser browser;
    /**
     * Kept as the intent gave it, so onTitle can test it.
     */
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_webview);

        title = getIntent().getStringExtra(EXTRA_TITLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar shows unless the extra is explicitly false.
            if (getIntent().getBooleanExtra(EXTRA_USE_ACTION_BAR, true)) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
        // A missing title becomes an empty one, which onTitle then fills from the page.
        setTitle(title == null ? "" : title);

        OMBrowser.Builder builder = OMBrowser.newBuilder(this);
        builder.container = findViewById(R.id.layout_web);
        builder.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.callback = this;
        browser = new OMBrowser(builder);
        browser.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!browser.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (browser != null) {
            browser.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onProgress(int newProgress) {
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onTitle(String pageTitle) {
        // Acts only when no title came in the intent. With the title "FAQ", every page title is
        // ignored; with none, each new page title replaces the last.
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
            setTitle(pageTitle);
        }
    }

    @Override
    public void onPageFinish(WebView view, String url) {
    }
}
