package com.vivo.push.c;

import android.content.Context;

/**
 * Stand-in for the vivo push SDK's push-switch handler (code 12) and its checks. No push service
 * runs here, so push can be neither turned on nor off.
 */
public class f_2 extends com.vivo.push.l {
    public f_2(com.vivo.push.o message) {
        super(message);
    }

    public static boolean a(Context context) {
        return false;
    }

    public static boolean b(Context context) {
        return false;
    }

    @Override
    public void a(com.vivo.push.o message) {
    }
}
