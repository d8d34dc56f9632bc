package f.j.core.ironsource;

import android.app.Activity;
import android.app.Application;

/**
 * The IronSource ads plugin the game may hand in.
 */
public interface IronSourceService {
    void init(Application application, boolean isDebug);

    void init(Activity activity, String userId);
}
