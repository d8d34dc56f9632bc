package app.imageviewer;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Base for the viewer's downloads: a Glide target for the picture's file. Subclasses act on the
 * file; nothing is held, so there is nothing to clear.
 */
public class FileLoadTarget extends CustomTarget<File> {

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
