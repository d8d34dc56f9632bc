package sdk.impl.base.session;

import android.content.Context;

import core.log.Logger;

/**
 * The login session: it starts when the server accepts a login and ends once the game has been
 * told the result, after the prompts in between (visitor bind, real name, minor tip).
 */
public class SessionManager {
    public static SessionManager instance;

    public long startTime;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void startSession(Context context) {
        startTime = System.currentTimeMillis();
        Logger.log("login session start");
    }

    public void endSession() {
        Logger.log("login session end after " + (System.currentTimeMillis() - startTime) + " ms");
        startTime = 0;
    }
}
