package lib.core.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import app.device.AppContext;
import app.device.FileStreamUtils;

import java.io.File;
import java.io.InputStream;

/**
 * File helpers for picked pictures.
 */
public class FileUtils {

    /**
     * The file behind a Uri: a file:// Uri names it directly; a content:// Uri is copied into the
     * cache directory under its display name, so the extension is kept. Null when it can't be read.
     */
    public static File uriToFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Context context = AppContext.getContext();
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        if (name == null) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            name = "picture" + (extension == null ? "" : "." + extension);
        }
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try {
            InputStream inputStream = resolver.openInputStream(uri);
            return FileStreamUtils.writeFile(file, inputStream, false, null) ? file : null;
        } catch (Exception e) {
            return null;
        }
    }
}
