package f.j.c.share;

import android.content.Context;

/**
 * 分享接口
 */
public interface ShareHandler {
    void init(Context context, boolean isDebug);

    void setConfig(String platform, String config);

    /**
     * 分享
     *
     * @param channelId 渠道ID
     * @param shareUri  分享页面链接
     * @param title     分享标题
     * @param content   分享内容
     */
    void share(String channelId, String shareUri, String title, String content);
}
