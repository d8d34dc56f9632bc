package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * Stand-in for the MMKV key-value store, with the members the SDK calls. MMKV's native
 * library cannot load on a desktop JVM, so each store keeps its values in the SharedPreferences
 * file of the same name (Parcelables as their marshalled bytes).
 */
public class MMKV {
    /** Loads the store's native library; the stand-in needs none. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    public static final int SINGLE_PROCESS_MODE = 1;

    private static Context context;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The loader and log level are ignored and no native library is loaded, unlike MMKV, which
     * loads its library here; only the application context is kept, and the root directory comes
     * back unchanged.
     */
    public static String initialize(Context ctx, String rootDir, LibLoader loader, MMKVLogLevel logLevel) {
        context = ctx.getApplicationContext();
        return rootDir;
    }

    /**
     * The mode is ignored in this stub, whereas MMKV uses it to choose single- or multi-process
     * access.
     */
    public static MMKV mmkvWithID(String name, int mode) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(context.getSharedPreferences("mmkv_" + name, Context.MODE_PRIVATE));
    }

    /**
     * Empty in this stub, so a registered handler is never called, unlike MMKV, which passes its
     * callbacks to it.
     */
    public static void registerHandler(MMKVHandler handler) {
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> clazz, T defaultValue) {
        String data = preferences.getString(key, null);
        if (data == null) {
            return defaultValue;
        }
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            T value = parcel.readParcelable(clazz.getClassLoader());
            return value == null ? defaultValue : value;
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean encode(String key, float value) {
        return preferences.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            return preferences.edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).commit();
        } finally {
            parcel.recycle();
        }
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
