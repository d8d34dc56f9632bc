package com.vivo.push.a;

import android.content.Context;

import com.vivo.push.o;

/**
 * Stand-in for the vivo push SDK's command sender. No push service runs here: nothing is sent.
 */
public class a_2 {
    public static void a(Context context, String appId, o command) {
    }
}
