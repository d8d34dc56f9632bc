/*
 * Copies an InputStream into a file, creating the file first. It can append instead of overwrite
 * and can report progress as a fraction. writeFileByPath turns a path into a File with
 * FilePathUtils and writes without progress or appending.
 */
package app.device;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileStreamUtils {

    public static String TAG = "FileIOUtils";

    /**
     * BUFFER_SIZE, 512 KiB, sizes both the output buffer and the read chunk. It is a public
     * mutable static, so any change affects every later write.
     */
    public static int BUFFER_SIZE = 1024 * 512;

    public interface ProgressListener {
        void onProgress(double progress);
    }

    public static boolean writeFileByPath(String filePath, InputStream is) {
        File file = FilePathUtils.getFileByPath(filePath);
        return writeFile(file, is, false, null);
    }

    /**
     * Write file from input bytes.
     *
     * @param file file
     * @param is   input stream
     * @return {@code true}: success<br>{@code false}: fail
     */
    public static boolean writeFile(File file, InputStream is, boolean append, ProgressListener listener) {
        // This early return happens before the try block, so the input stream is not closed on
        // this path. On every other path this method closes it.
        if (is == null || !FilePathUtils.createOrExistsFile(file)) {
            Log.e(TAG, "create file <" + file + "> failed.");
            return false;
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file, append), BUFFER_SIZE);
            if (listener == null) {
                byte data[] = new byte[BUFFER_SIZE];
                int len;
                while ((len = is.read(data)) != -1) {
                    os.write(data, 0, len);
                }
            } else {
                // The total is the estimate from available() when writing starts. Example:
                // 1,048,576 bytes available and a first read of 524,288 bytes reports 0.5.
                final double total = is.available();
                int totalRead = 0;
                listener.onProgress(0);
                byte data[] = new byte[BUFFER_SIZE];
                int len;
                while ((len = is.read(data)) != -1) {
                    os.write(data, 0, len);
                    totalRead += len;
                    listener.onProgress(totalRead / total);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed whether the copy succeeds or not, so the caller must not
            // reuse the input stream afterwards.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
