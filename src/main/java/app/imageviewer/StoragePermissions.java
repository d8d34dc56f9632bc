/*
 * Maps a permission group name to permission strings. Null gives an empty array, and "STORAGE"
 * gives the shared storagePermissions array, the same instance on each call. Any other string
 * comes back alone in a new one-element array.
 */
package app.imageviewer;

import android.Manifest;
import android.annotation.SuppressLint;

@SuppressLint("InlinedApi")
public final class StoragePermissions {

    public static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] getPermissionsForGroup(String permissionGroup) {
        if (permissionGroup == null) {
            return new String[0];
        } else {
            switch (permissionGroup) {
                case "STORAGE":
                    return storagePermissions;
                default:
                    return new String[]{permissionGroup};
            }
        }
    }

}
