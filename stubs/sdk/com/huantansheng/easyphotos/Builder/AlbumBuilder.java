package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

/**
 * Stand-in for EasyPhotos' album builder: h() is start(requestCode). The chosen photos come back
 * to the activity's onActivityResult under that request code.
 */
public class AlbumBuilder {
    public final Activity activity;

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    /** start(requestCode) */
    public void h(int requestCode) {
        activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
    }
}
