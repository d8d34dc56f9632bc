/*
 * toSafeString passes JSON objects and arrays through unchanged and sends any other input to
 * NativeToolkit.decodeString. md5 returns the digest as 32 lowercase hex chars.
 */
package app.device;

import app.services.NativeToolkit;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static String toSafeString(String data) {
        if (GsonUtils.isJson(data)) {
            return data;
        }
        return NativeToolkit.decodeString(data);
    }

    public static String md5(String data) {
        // Null or empty input gives "". Null is returned only when MD5 is unavailable.
        if (data == null || data.length() == 0) {
            return "";
        }

        // getBytes uses the default charset, so the digest depends on it for non-ASCII text.
        byte[] origin = data.getBytes();
        byte[] digest;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(origin);
            digest = messageDigest.digest();
            return FormatUtils.bytesToHex(digest, false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
