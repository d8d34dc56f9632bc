/*
 * Supplies images to an XPopup image viewer through Glide, in one of two modes picked by
 * useSubsampling. Glide first downloads the source to a local file, and the file's size and
 * orientation then decide how it is shown. It becomes either a bitmap decoded down to a
 * screen-based limit or, for subsampling pages, a SubsamplingScaleImageView that reads the file
 * itself. loadImageView builds each page, seeds it from a matching snapshot, and hides the
 * progress bar once the load ends.
 */
package app.imageviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.OnMatrixChangedListener;
import com.lxj.xpopup.photoview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageViewerLoader implements XPopupImageLoader {
    /**
     * Drawable resource shown when a download fails, in both loadImageView branches and through
     * ImageLoadListener.
     */
    public int placeholderResId;
    /**
     * Read on every call to loadImage and loadImageView, so a change only affects later calls:
     * true builds SubsamplingScaleImageView pages, false PhotoView pages.
     */
    public boolean useSubsampling;

    @Override
    public void loadImage(@NonNull Object url, @NonNull final PhotoView photoView, @Nullable ImageView snapshotView) {
        if (useSubsampling) {
            // Shows the snapshot's picture at once while the file downloads; newDrawable gives
            // this view its own drawable, and if the constant state is null the empty catch lets
            // loading go on without the preview.
            if (snapshotView != null && snapshotView.getDrawable() != null) {
                try {
                    photoView.setImageDrawable(snapshotView.getDrawable().getConstantState().newDrawable());
                } catch (Exception ignored) {
                }
            }
            RequestBuilder<File> builder = Glide.with(photoView)
                    .downloadOnly();
            builder.load(url);
            builder.into(new FileLoadTarget() {
                @Override
                public void onResourceReady(@NonNull File resource, Transition<? super File> transition) {
                    super.onResourceReady(resource, transition);
                    final int orientation = ImageUtils.getOrientation(resource.getAbsolutePath());
                    final int maxWidth = ImageUtils.getScreenWidth(photoView.getContext());
                    final int maxHeight = ImageUtils.getScreenHeight(photoView.getContext());
                    final int[] dimensions = ImageUtils.getImageSize(resource);
                    // The limit here is one screen. For example, a 4000x3000 file on a 1080x2340
                    // screen exceeds the width, so it is decoded down and rotated about the
                    // original centre (2000, 1500) by the orientation read from the file.
                    if (dimensions[0] > maxWidth || dimensions[1] > maxHeight) {
                        Bitmap bitmap = ImageUtils.decodeBitmap(resource, maxWidth, maxHeight);
                        photoView.setImageBitmap(ImageUtils.rotateBitmap(bitmap, orientation, dimensions[0] / 2.0F, dimensions[1] / 2.0F));
                    } else {
                        // Small enough to show directly, so Glide decodes the local file at
                        // exactly its pixel size.
                        Glide.with(photoView).load(resource)
                                .apply(new RequestOptions().override(dimensions[0], dimensions[1]))
                                .into(photoView);
                    }
                }

                @Override
                public void onLoadFailed(Drawable placeholder) {
                    super.onLoadFailed(placeholder);
                }
            });
        } else {
            // Without subsampling, the URL goes straight to Glide with no intermediate file.
            RequestBuilder builder = Glide.with(photoView)
                    .load(url);
            // Integer.MIN_VALUE requests the original image size
            ((RequestBuilder) builder.override(Integer.MIN_VALUE))
                    .into(photoView);
        }
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            RequestBuilder<File> builder = Glide.with(context).downloadOnly();
            builder.load(uri);
            // submit().get() blocks the calling thread until the download ends; any failure,
            // including interruption, is printed and null is returned.
            return builder.submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public View loadImageView(final int position, @NonNull Object url, @NonNull final ImageViewerPopupView photoView, @Nullable PhotoView snapshotView, @NonNull final ProgressBar progressBar) {
        // Hidden again by whichever path ends the load: onLoadFailed, the PhotoView branch of
        // onResourceReady, or ImageLoadListener for subsampling pages.
        progressBar.setVisibility(View.VISIBLE);
        View view = useSubsampling
                ? createSubsamplingView(photoView, progressBar, position)
                : createPhotoView(photoView, snapshotView, position);
        final Context context = view.getContext();
        if (snapshotView != null
                && snapshotView.getDrawable() != null) {
            Object tag = snapshotView.getTag();
            // The snapshot is reused only when its tag matches this page; the tag must be an
            // Integer, since a null tag throws on unboxing and any other type fails the cast.
            if (((int) tag) == position) {
                if (view instanceof PhotoView) {
                    try {
                        PhotoView imageView = (PhotoView) view;
                        imageView.setImageDrawable(snapshotView.getDrawable().getConstantState().newDrawable());
                    } catch (Exception ignored) {
                    }
                } else {
                    SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view;
                    // Subsampling pages take an ImageSource, so the snapshot view is rendered into
                    // a bitmap and used as the initial image.
                    imageView.setImage(ImageSource
                            .bitmap(ImageUtils.viewToBitmap(snapshotView)));
                }
            }
        }

        final View captured = view;

        RequestBuilder<File> builder = Glide.with(view)
                .downloadOnly();
        builder.load(url);
        builder.into(new FileLoadTarget() {
            @Override
            public void onLoadFailed(Drawable placeholder) {
                super.onLoadFailed(placeholder);
                progressBar.setVisibility(View.GONE);
                // PhotoView pages stay non-zoomable on failure, since createPhotoView turned zoom
                // off, so the placeholder cannot be zoomed.
                if (captured instanceof PhotoView) {
                    ((PhotoView) captured).setImageResource(placeholderResId);
                    ((PhotoView) captured).setZoomable(false);
                } else {
                    ((SubsamplingScaleImageView) captured)
                            .setImage(ImageSource.resource(placeholderResId));
                }
            }

            @Override
            public void onResourceReady(@NonNull File resource, Transition<? super File> transition) {
                super.onResourceReady(resource, transition);

                // The limit is twice the screen in each direction: on a 1080x2340 screen it is
                // 2160x4680, so a 4000x3000 file is decoded down while a 2000x3000 file goes
                // through Glide at full size.
                int maxWidth = ImageUtils.getScreenWidth(context) * 2;
                int maxHeight = ImageUtils.getScreenHeight(context) * 2;
                int[] dimensions = ImageUtils.getImageSize(resource);
                int orientation = ImageUtils.getOrientation(resource.getAbsolutePath());
                if (captured instanceof PhotoView) {
                    // Zoom is enabled only now that an image is about to be set.
                    progressBar.setVisibility(View.GONE);
                    ((PhotoView) captured).setZoomable(true);

                    if (dimensions[0] > maxWidth || dimensions[1] > maxHeight) {
                        // The rotation centre is half the original size, not half the decoded
                        // bitmap's size.
                        Bitmap bitmap = ImageUtils.decodeBitmap(resource, maxWidth, maxHeight);
                        ((PhotoView) captured).setImageBitmap(ImageUtils.rotateBitmap(bitmap, orientation, dimensions[0] / 2.0F, dimensions[1] / 2.0F));
                    } else {
                        // Glide applies the orientation as a Rotate transform and shows the
                        // placeholder if decoding the local file fails.
                        RequestBuilder builder = (RequestBuilder) Glide.with(captured)
                                .load(resource)
                                .transform(new Rotate(orientation));
                        builder.apply(((RequestOptions) new RequestOptions()
                                .error(placeholderResId))
                                .override(dimensions[0], dimensions[1]))
                                .into((PhotoView) captured);
                    }
                } else {
                    SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) captured;

                    // images taller than the screen's aspect ratio are aligned to the start
                    boolean isLongImage;
                    // Compares height/width of the image with that of the screen; a 1000x5000
                    // image has ratio 5.0, above 2340/1080 ≈ 2.17, so it is long, while a
                    // 3000x2000 image (0.67) is centred inside.
                    if (dimensions[1] * 1.0f / dimensions[0] > ImageUtils.getScreenHeight(context) * 1.0f / ImageUtils.getScreenWidth(context)) {
                        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
                        isLongImage = true;
                    } else {
                        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
                        isLongImage = false;
                    }
                    // The orientation is set on the view rather than applied to a bitmap here.
                    imageView.setOrientation(orientation);
                    // The listener applies the chosen scale type again once the image has loaded,
                    // and hides the progress bar or shows the placeholder on error.
                    imageView.setOnImageEventListener(new ImageLoadListener(imageView, progressBar, placeholderResId, isLongImage));
                    // A bitmap decoded to one screen size serves as the preview while the full
                    // file, with its known dimensions, is read by URI.
                    Bitmap bitmap = ImageUtils.decodeBitmap(resource, ImageUtils.getScreenWidth(context), ImageUtils.getScreenHeight(context));
                    imageView.setImage(ImageSource
                            .uri(Uri.fromFile(resource))
                            .dimensions(dimensions[0], dimensions[1]), ImageSource.cachedBitmap(bitmap));
                }
            }
        });

        return view;
    }

    /**
     * The long-click listener is attached only when popupView.longPressListener is set. Returning false leaves the
     * long click unconsumed.
     */
    public final SubsamplingScaleImageView createSubsamplingView(final ImageViewerPopupView popupView, final ProgressBar progressBar, final int position) {
        SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView
                (popupView.getContext());

        subsamplingScaleImageView.setOnStateChangedListener(new SubsamplingScaleImageView.DefaultOnStateChangedListener() {
            @Override
            public void onCenterChanged(PointF newCenter, int origin) {
                super.onCenterChanged(newCenter, origin);
            }
        });
        // A single tap on the page closes the whole viewer.
        subsamplingScaleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
        if (popupView.longPressListener != null) {
            subsamplingScaleImageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    popupView.longPressListener.onLongPressed(popupView, position);
                    return false;
                }
            });
        }
        return subsamplingScaleImageView;
    }

    public final PhotoView createPhotoView(final ImageViewerPopupView popupView, final PhotoView snapshotView, final int position) {
        final PhotoView photoView = new PhotoView
                (popupView.getContext());
        // Zoom stays off until onResourceReady succeeds, so the snapshot preview or an empty page
        // cannot be zoomed.
        photoView.setZoomable(false);

        photoView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // Pages created without a snapshot have nothing to mirror.
                if (snapshotView == null) {
                    return;
                }
                Matrix matrix = new Matrix();
                // Copies this page's supplementary matrix, which holds the user's zoom and pan,
                // into the snapshot so both views show the same transform.
                photoView.getSuppMatrix(matrix);
                snapshotView.setSuppMatrix(matrix);
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
        if (popupView.longPressListener != null) {
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    popupView.longPressListener.onLongPressed(popupView, position);
                    return false;
                }
            });
        }
        return photoView;
    }

}
