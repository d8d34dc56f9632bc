/*
 * Contract for key-based storage that saves Bundles, returns values as strings, removes keys and
 * accepts a StorageListener.
 */
package f.j.c.storage;

import android.app.Application;
import android.os.Bundle;

/**
 * 存储接口
 */
public interface StorageHandler {
    void init(Application context, boolean isDebug);

    void put(String key, Bundle bundle);

    void remove(String key);

    void setListener(StorageListener listener);

    String get(String key);
}
