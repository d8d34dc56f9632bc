package app.device;

import java.io.File;
import java.io.IOException;

/**
 * Path helpers for FileStreamUtils.
 */
public class FilePathUtils {

    /**
     * The file at the path; null for a blank path.
     */
    public static File getFileByPath(String filePath) {
        return StringUtils.isBlank(filePath) ? null : new File(filePath);
    }

    /**
     * True when the file exists or was created, with its parent directories; false for a
     * directory in its place or a failure.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
