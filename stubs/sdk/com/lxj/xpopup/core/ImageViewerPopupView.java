package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

/**
 * Stand-in for XPopup's full-screen image viewer, with the members the SDK calls: it shows one
 * picture on black, in the view its XPopupImageLoader makes, seeded with the tapped thumbnail's
 * drawable; tapping the picture closes it.
 */
public class ImageViewerPopupView extends BasePopupView {
    public ImageView srcView;
    public Object url;
    public XPopupImageLoader imageLoader;
    public boolean isShowSaveButton = true;
    public OnImageViewerLongPressListener longPressListener;
    public PhotoView snapshotView;
    public ProgressBar progressBar;
    public View pageView;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    /** The stand-in offers no saving, so the flag is only kept. */
    public ImageViewerPopupView isShowSaveButton(boolean show) {
        isShowSaveButton = show;
        return this;
    }

    @Override
    protected void onCreate() {
        setBackgroundColor(Color.BLACK);
        snapshotView = new PhotoView(getContext());
        // The loader reuses the snapshot's drawable only for the page at the position in its tag.
        snapshotView.setTag(0);
        if (srcView != null && srcView.getDrawable() != null && srcView.getDrawable().getConstantState() != null) {
            snapshotView.setImageDrawable(srcView.getDrawable().getConstantState().newDrawable());
        }
        progressBar = new ProgressBar(getContext());
        pageView = imageLoader.loadImageView(0, url, this, snapshotView, progressBar);
        addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public BasePopupView show() {
        super.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this;
    }
}
