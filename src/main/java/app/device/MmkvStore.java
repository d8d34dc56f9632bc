package app.device;

import android.app.Application;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.log.Logger;

import com.tencent.mmkv.MMKV;

import f.l.b.b;
import f.l.b.c_2;
import f.l.b.d_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MMKV管理类
 */
public class MmkvStore implements b {
    public static final Map<String, MmkvStore> instances = new ConcurrentHashMap<>();
    public final MMKV mmkv;

    public MmkvStore(String name) {
        mmkv = MMKV.x(name, 1);
        MMKV.y(this);
    }

    public static MmkvStore getInstance(@NonNull String name) {
        if (StringUtils.isEmpty(name)) {
            name = "";
        }
        MmkvStore mmkvStore = instances.get(name);
        if (null == mmkvStore) {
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
        MMKV.t(application, mmkvRootDir, libName -> f.e.a.b.a(AppContext.get(), libName), c_2.LevelInfo);
        Logger.e("" + mmkvRootDir);
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public d_2 b(String s) {
        return d_2.OnErrorRecover;
    }

    @Override
    public void c(c_2 level, String tag, int type, String format, String message) {
        Logger.e("" + tag + "" + type + "" + format + "" + message);
    }

    @Override
    public d_2 d(String s) {
        return d_2.OnErrorRecover;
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
        return mmkv.c(buildKey(key, Boolean.class), defaultValue);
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
        return mmkv.d(buildKey(key, Integer.class), defaultValue);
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
        return mmkv.e(buildKey(key, Long.class), defaultValue);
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
        return mmkv.f(key, clazz, defaultValue);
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
        return mmkv.g(buildKey(key, String.class), defaultValue);
    }

    /**
     * 增加key：在key后拼接值类型的类名
     */
    public final String buildKey(String key, Class clz) {
        return key + "" + clz.getSimpleName();
    }

    /**
     * 设置int值
     */
    public void putInt(@NonNull String key, int value) {
        mmkv.n(buildKey(key, Integer.class), value);
    }

    /**
     * 保存Parcelable类型
     */
    public void putParcelable(@NonNull String key, Parcelable value) {
        mmkv.p(key, value);
    }

    /**
     * 存入Float值
     */
    public void putFloat(@NonNull String key, Float value) {
        mmkv.m(buildKey(key, Float.class), value);
    }

    /**
     * 存入Long值
     */
    public void putLong(@NonNull String key, Long value) {
        mmkv.o(buildKey(key, Long.class), value);
    }

    /**
     * 设置String值
     */
    public void putString(@NonNull String key, String value) {
        mmkv.q(buildKey(key, String.class), value);
    }

    /**
     * 设置布尔值
     */
    public void putBoolean(@NonNull String key, boolean value) {
        mmkv.s(buildKey(key, Boolean.class), value);
    }

    /**
     * 移除指定Key value
     */
    public void remove(@NonNull String key) {
        mmkv.remove(key);
        for (Class clz : new Class[]{Boolean.class, Integer.class, Long.class, Float.class, String.class}) {
            mmkv.remove(buildKey(key, clz));
        }
    }
}
