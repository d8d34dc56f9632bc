/*
 * Contract for a reporter that, after init, sends named events, key-value pairs and errors, and
 * flushes on request.
 */
package f.j.c.report;

import android.content.Context;
import android.os.Bundle;

/**
 * 上报接口
 */
public interface ReportHandler {
    void init(Context context, boolean isDebug);

    void reportEvent(String eventName, Bundle eventParams);

    void reportValue(String key, String value);

    void reportError(String error, String errorMsg);

    void flush();
}
