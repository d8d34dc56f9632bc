/*
 * Contract for session tracking: it logs events and page events with Bundle parameters, binds a
 * user id, exposes session and device ids, and is told of pause and resume.
 */
package f.j.c.session;

import android.content.Context;
import android.os.Bundle;

/**
 * 会话追踪
 */
public interface SessionTracker {
    void init(Context context, boolean isDebug);

    void logEvent(String eventName, Bundle eventParams);

    void logPageEvent(String pagecId, String pageUri, String pagePath, String pageQuery, Bundle eventParams);

    /**
     * 绑定用户Id
     *
     * @param id userId
     */
    void setUserId(String id);

    void initWithContext(Context activity, boolean isDebug);

    String getSessionId();

    String getDeviceId();

    void onPause();

    void onResume();
}
