package f.j.core.thinkingdata;

import android.app.Application;

import org.json.JSONObject;

/**
 * The ThinkingData analytics plugin the game may hand in.
 */
public interface ThinkingDataService {
    void init(Application application, boolean isDebug);

    void login(String userId);

    void track(String eventName, JSONObject properties);

    void flush();
}
