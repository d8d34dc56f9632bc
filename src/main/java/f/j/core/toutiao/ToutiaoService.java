package f.j.core.toutiao;

import android.content.Context;

/**
 * The Toutiao plugin the game may hand in; it also names the install channel.
 */
public interface ToutiaoService {
    void init(Context context, boolean isDebug);

    String getChannel();
}
