package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Stand-in for EasyPhotos' entry class, with the members the SDK calls.
 */
public class EasyPhotos {

    /** The stand-in's album is the system's image chooser, which has no camera. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean isUseWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
