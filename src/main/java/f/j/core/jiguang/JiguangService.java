package f.j.core.jiguang;

import android.app.Application;

/**
 * The JPush plugin the game may hand in.
 */
public interface JiguangService {
    void init(Application application, boolean isDebug);
}
