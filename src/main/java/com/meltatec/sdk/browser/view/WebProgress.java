package com.meltatec.sdk.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Thin horizontal load bar over a browser page; it hides itself when the page reaches 100%.
 * UrlLoader shows it again at the start of each load.
 */
public class WebProgress extends ProgressBar {

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setWebProgress(int progress) {
        setProgress(progress);
        setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
