package com.vivo.push.util;

import android.content.Context;

import com.vivo.push.model.b;

/**
 * Stand-in for the vivo push SDK's registration lookup. No push service runs here, so there is no
 * registration.
 */
public class s {
    public static b a(Context context) {
        return null;
    }
}
