/*
 * Wraps MMKV key-value files as named stores cached per name, and acts as MMKV's handler for
 * logging and recovery. init must run before any store is opened, because it initializes MMKV with
 * the app's root directory and a ReLinker-based native library loader. Typed put and get calls add
 * the value type's simple name to the key through buildKey, so one key can hold a separate entry
 * for each type. Parcelable calls use the key as given, and remove clears the plain key and each
 * typed variant it lists.
 */
package app.device;

import android.app.Application;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.log.Logger;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MMKV管理类
 */
public class MmkvStore implements MMKVHandler {
    /**
     * Cache of stores by name, filled by getInstance; the concurrent map lets the first lookup run
     * without taking a lock.
     */
    public static final Map<String, MmkvStore> instances = new ConcurrentHashMap<>();
    public final MMKV mmkv;

    /**
     * Opens the named file in single-process mode and registers this instance as MMKV's
     * process-wide handler, so the most recently constructed store receives the callbacks below;
     * every instance answers them the same way.
     */
    public MmkvStore(String name) {
        mmkv = MMKV.mmkvWithID(name, MMKV.SINGLE_PROCESS_MODE);
        MMKV.registerHandler(this);
    }

    public static MmkvStore getInstance(@NonNull String name) {
        // Names that StringUtils.isEmpty reports as empty are replaced by one fixed literal, so
        // they all share a single cache entry.
        if (StringUtils.isEmpty(name)) {
            name = "";
        }
        MmkvStore mmkvStore = instances.get(name);
        if (null == mmkvStore) {
            // The second lookup under the class lock means two threads that both missed the first
            // check create one store for the name; without it each would open and register its
            // own.
            synchronized (MmkvStore.class) {
                mmkvStore = instances.get(name);
                if (null == mmkvStore) {
                    mmkvStore = new MmkvStore(name);
                    instances.put(name, mmkvStore);
                }
            }
        }
        return mmkvStore;
    }

    /**
     * 初始化
     */
    public static void init() {
        //初始化MMKV
        final Application application = AppContext.get();
        String mmkvRootDir = AppContext.getRootDir();
        // Must come before any MMKV.mmkvWithID call, which MMKV refuses until it has been
        // initialized; the lambda hands native library loading to ReLinker.
        MMKV.initialize(application, mmkvRootDir, libName -> ReLinker.loadLibrary(AppContext.get(), libName), MMKVLogLevel.LevelInfo);
        Logger.e("" + mmkvRootDir);
    }

    @Override
    public boolean wantLogRedirecting() {
        // Returning true sends MMKV's own log output to mmkvLog instead of MMKV's default output.
        return true;
    }

    @Override
    public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
        // On a CRC mismatch MMKV is asked to recover what it can rather than discard the file.
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    @Override
    public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
        // Every level is written through Logger.e; the level argument is not used.
        Logger.e("" + file + "" + line + "" + function + "" + message);
    }

    @Override
    public MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
        // A file-length error is handled like a CRC failure: recover rather than discard.
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    /**
     * 获取布尔值
     *
     * @return boolean
     */
    public boolean getBoolean(@NonNull String key) {
        return getBooleanOrDefault(key, false);
    }

    /**
     * 获取布尔值
     *
     * @return boolean
     */
    public boolean getBooleanOrDefault(@NonNull String key, boolean defaultValue) {
        // Reads the Boolean-suffixed entry, so a value saved with putBoolean is found, but one
        // saved under the same key with another type is not.
        return mmkv.decodeBool(buildKey(key, Boolean.class), defaultValue);
    }

    /**
     * 获取int值
     *
     * @return int
     */
    public int getInt(@NonNull String key) {
        return getIntOrDefault(key, 0);
    }

    /**
     * 获取int值
     *
     * @return int
     */
    public int getIntOrDefault(@NonNull String key, int defaultValue) {
        return mmkv.decodeInt(buildKey(key, Integer.class), defaultValue);
    }

    /**
     * 获取Long值
     *
     * @return Long
     */
    public Long getLong(@NonNull String key) {
        return getLongOrDefault(key, 0L);
    }

    /**
     * 获取Long值
     *
     * @return Long
     */
    public Long getLongOrDefault(@NonNull String key, Long defaultValue) {
        // defaultValue is unboxed for decodeLong, so a null default throws NullPointerException.
        return mmkv.decodeLong(buildKey(key, Long.class), defaultValue);
    }


    @Nullable
    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        return getParcelableOrDefault(key, clazz, null);
    }

    /**
     * 获取Parcelable
     *
     * @param key          键
     * @param clazz        类对象
     * @param defaultValue 默认值
     */
    @Nullable
    public <T extends Parcelable> T getParcelableOrDefault(@NonNull String key, Class<T> clazz, T defaultValue) {
        // Uses the key without buildKey to match putParcelable, so a Parcelable and a typed value
        // under the same key are stored apart.
        return mmkv.decodeParcelable(key, clazz, defaultValue);
    }

    /**
     * 获取String值
     *
     * @return String
     */
    public String getString(@NonNull String key) {
        return getStringOrDefault(key, "");
    }

    /**
     * 获取String值
     *
     * @return String
     */
    public String getStringOrDefault(@NonNull String key, String defaultValue) {
        return mmkv.decodeString(buildKey(key, String.class), defaultValue);
    }

    /**
     * 增加key：在key后拼接值类型的类名
     */
    public final String buildKey(String key, Class clz) {
        // Joins the key, a fixed literal and the simple class name. For example, key volume with
        // Integer.class gives volume, then the literal, then Integer. A put and a get must pass
        // the same class, or they address different entries.
        return key + "" + clz.getSimpleName();
    }

    /**
     * 设置int值
     */
    public void putInt(@NonNull String key, int value) {
        mmkv.encode(buildKey(key, Integer.class), value);
    }

    /**
     * 保存Parcelable类型
     */
    public void putParcelable(@NonNull String key, Parcelable value) {
        mmkv.encode(key, value);
    }

    /**
     * 存入Float值
     */
    public void putFloat(@NonNull String key, Float value) {
        mmkv.encode(buildKey(key, Float.class), value);
    }

    /**
     * 存入Long值
     */
    public void putLong(@NonNull String key, Long value) {
        // As in putFloat, the boxed value is unboxed for MMKV's primitive encode, so a null value
        // throws NullPointerException.
        mmkv.encode(buildKey(key, Long.class), value);
    }

    /**
     * 设置String值
     */
    public void putString(@NonNull String key, String value) {
        mmkv.encode(buildKey(key, String.class), value);
    }

    /**
     * 设置布尔值
     */
    public void putBoolean(@NonNull String key, boolean value) {
        mmkv.encode(buildKey(key, Boolean.class), value);
    }

    /**
     * 移除指定Key value
     */
    public void remove(@NonNull String key) {
        // The plain key covers Parcelable entries, which are stored without a suffix.
        mmkv.remove(key);
        // These five classes match the typed put methods; a type added to the put methods must
        // also be listed here, or remove will leave its entry behind.
        for (Class clz : new Class[]{Boolean.class, Integer.class, Long.class, Float.class, String.class}) {
            mmkv.remove(buildKey(key, clz));
        }
    }
}
