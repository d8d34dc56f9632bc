/*
 * Stateless helpers that format byte counts in 1024-based units and turn bytes into hex. They also
 * convert dp to pixels with the system display density and read a whole InputStream into memory.
 * readBytes builds on readStream, and HashUtils uses bytesToHex.
 */
package app.device;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FormatUtils {

    public static String formatFileSizeWithUnit(long byteSize, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException("precision shouldn't be less than zero!");
        }
        if (byteSize < 0) {
            throw new IllegalArgumentException("byteSize shouldn't be less than zero!");
        }
        String ret;
        // The thresholds are 1024, 1024² and 1024³. Example: 1536 with precision 1 gives "1.5KB".
        // The default locale decides the decimal separator.
        if (byteSize < 1024) {
            ret = String.format("%." + precision + "fB", (double) byteSize);
        } else if (byteSize < 1048576) {
            ret = String.format("%." + precision + "fKB", (double) byteSize / 1024);
        } else if (byteSize < 1073741824) {
            ret = String.format("%." + precision + "fMB", (double) byteSize / 1048576);
        } else {
            ret = String.format("%." + precision + "fGB", (double) byteSize / 1073741824);
        }
        return ret;
    }

    public static String formatFileSize(long byteSize, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException("precision shouldn't be less than zero!");
        }
        if (byteSize < 0) {
            throw new IllegalArgumentException("byteSize shouldn't be less than zero!");
        }
        String ret;
        // The same scaling is used without the unit suffix. For example, 1536 and 1536 MiB both
        // print as "1.5", so the caller must know the scale.
        if (byteSize < 1024) {
            ret = String.format("%." + precision + "f", (double) byteSize);
        } else if (byteSize < 1048576) {
            ret = String.format("%." + precision + "f", (double) byteSize / 1024);
        } else if (byteSize < 1073741824) {
            ret = String.format("%." + precision + "f", (double) byteSize / 1048576);
        } else {
            ret = String.format("%." + precision + "f", (double) byteSize / 1073741824);
        }
        return ret;
    }

    public static final char[] HEX_DIGITS_UPPER =
        {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final char[] HEX_DIGITS_LOWER =
        {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Bytes to hex string
     *
     * @param bytes     bytes
     * @param uppercase True to use uppercase, false to use lowercase
     * @return hex string
     */
    public static String bytesToHex(final byte[] bytes, boolean uppercase) {
        if (bytes == null) {
            return "";
        }

        char[] char_buffer = uppercase ? HEX_DIGITS_UPPER : HEX_DIGITS_LOWER;
        int l = bytes.length;

        if (l <= 0) {
            return "";
        }

        // The output has two chars per input byte.
        char[] out = new char[l << 1];

        for (int i = 0, j = 0; i < l; i++) {
            // Masking before the shift turns the sign-extended byte into its high nibble, 0 to 15.
            // Example: 0xAB gives "ab", or "AB" in uppercase.
            out[j++] = char_buffer[(0xF0 & bytes[i]) >> 4];
            out[j++] = char_buffer[0x0F & bytes[i]];
        }

        return new String(out);
    }

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 10 dp at density 2.75
        // is 27.5 + 0.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Read stream, finally close is.
     *
     * @return output stream holding the bytes, or null
     */
    public static ByteArrayOutputStream readStream(InputStream is) {
        if (is == null) {
            return null;
        }

        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int len;
            // The whole stream is buffered in memory in 8 KiB reads. An IOException gives null
            // instead of the partial data, and the stream is closed either way.
            while ((len = is.read(b, 0, b.length)) != -1) {
                os.write(b, 0, len);
            }
            return os;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Read stream, finally close is.
     *
     * @return bytes array or null
     */
    public static byte[] readBytes(InputStream is) {
        if (is == null) {
            return null;
        }

        ByteArrayOutputStream os = readStream(is);
        return os == null ? null : os.toByteArray();
    }

}
