package f.h.a;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Stand-in for EasyPhotos' entry class, under the names the SDK calls: a() is createAlbum.
 */
public class b {

    /** createAlbum: the stand-in's album is the system's image chooser, which has no camera. */
    public static AlbumBuilder a(Activity activity, boolean isShowCamera, boolean isUseWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
