package gamesdk.core.module.session;

/**
 * The login session under the name the device auto-login screen uses.
 */
public class SessionManager extends sdk.impl.base.session.SessionManager {
}
