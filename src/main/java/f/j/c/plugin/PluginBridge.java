package f.j.c.plugin;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;

/**
 * 三方插件的桥接
 */
public interface PluginBridge {
    void init(Application context, boolean isDebug);

    boolean isSupported(String actionName);

    /**
     * 发送事件方法
     *
     * @param functionName 事件名
     * @param jsonString   事件参数
     */
    void sendEvent(String functionName, String jsonString);

    /**
     * 打开页面跳转
     *
     * @param activity  当前页面
     * @param request   请求参数
     * @param variables 变量
     */
    void openPage(Activity activity, String request, HashMap<Long, String> variables);


    boolean isUserRegistered(String uniqueId);

    void registerUser(String userId, String uniqueId);

    boolean hasNewReply(String uniqueId);
}
