package app.lib.channel.reader;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * Reads the install channel written into the APK's zip comment, or null when there is none.
 */
public class ChannelReader {
    public static String read(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null || comment.isEmpty() ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
