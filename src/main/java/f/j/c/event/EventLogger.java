/*
 * Contract for an event logger set up with a Context and a debug flag. It records names and
 * detailed plugin events, switches logging on or off per name, and clears its stored entries.
 */
package f.j.c.event;

import android.content.Context;

/**
 * 统计日志接口
 */
public interface EventLogger {
    /**
     * 初始化配置
     */
    void init(Context context, boolean isDebug);

    void logName(String name);

    void setEnabled(String name, boolean enabled);

    void logDetail(
            String plugin, String action, String relation,
            String tag1, boolean eventToSystem, String tag2
    );


    /**
     * @param name name
     */
    void logFlag(
            String name,
            boolean isEnabled
    );

    /**
     * 清空容器
     */
    void clear();
}
