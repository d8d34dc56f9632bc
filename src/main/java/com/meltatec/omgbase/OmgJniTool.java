package com.meltatec.omgbase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Base64;

/**
 * The SDK's codec and environment check. Request bodies are encoded and replies decoded with the
 * Base64 that the "security_sign: base64" header names.
 */
public class OmgJniTool {

    /**
     * The signature gate: the host app must not be debuggable, or login is refused.
     */
    public static boolean method0(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public static String method1(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] method2(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
