/*
 * Contract for a component initialized with a Context and told when an Activity is created.
 */
package f.j.c.lifecycle;

import android.app.Activity;
import android.content.Context;

public interface ActivityHook {
    void init(Context context, boolean isDebug);

    void onActivityCreated(Activity activity);
}
