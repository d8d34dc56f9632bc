package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

/**
 * Stand-in for XPopup's image loader contract, under the member names the SDK implements:
 * loadImage fills the snapshot, loadImageView makes the viewer's page, getImageFile fetches the file.
 */
public interface XPopupImageLoader {
    void loadImage(Object url, PhotoView photoView, ImageView snapshotView);

    View loadImageView(int position, Object url, ImageViewerPopupView popupView, PhotoView snapshotView, ProgressBar progressBar);

    File getImageFile(Context context, Object uri);
}
