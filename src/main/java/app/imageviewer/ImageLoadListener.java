/*
 * Listens for image events on one SubsamplingScaleImageView and ties its progress bar to the
 * outcome. When the full image loads, it hides the bar and applies the scale type the caller
 * chose. On a load error, it shows a placeholder resource and hides the bar. The other callbacks
 * do nothing.
 */
package app.imageviewer;

import android.view.View;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ImageLoadListener implements SubsamplingScaleImageView.OnImageEventListener {
    public final SubsamplingScaleImageView imageView;
    public final ProgressBar progressBar;
    /**
     * Drawable resource shown in imageView when the image fails to load.
     */
    public final int placeholderResId;
    public final boolean isLongImage;

    public ImageLoadListener(SubsamplingScaleImageView imageView, ProgressBar progressBar, int placeholderResId, boolean isLongImage) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.placeholderResId = placeholderResId;
        this.isLongImage = isLongImage;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onImageLoaded() {

        progressBar.setVisibility(View.INVISIBLE);
        if (isLongImage) {
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        } else {
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
        }
    }

    @Override
    public void onPreviewLoadError(Exception e) {
    }

    @Override
    public void onImageLoadError(Exception e) {
        imageView.setImage(ImageSource.resource(placeholderResId));
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTileLoadError(Exception e) {
    }

    @Override
    public void onPreviewReleased() {

    }
}
