package f.e.a;

import android.content.Context;

/**
 * Stand-in for the native-library loader MMKV is given; the MMKV stand-in has no native library,
 * so there is nothing to load.
 */
public class b {
    public static void a(Context context, String libName) {
    }
}
