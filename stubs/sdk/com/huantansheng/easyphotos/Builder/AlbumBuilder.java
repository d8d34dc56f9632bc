package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

/**
 * Stand-in for EasyPhotos' album builder. The chosen photos come back to the activity's
 * onActivityResult under the request code that start is given.
 */
public class AlbumBuilder {
    public final Activity activity;

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    public void start(int requestCode) {
        activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
    }
}
