package app.sdk.flow;

import f.j.c.callback.Listener;

/**
 * Has no members; it exists only as a Listener type.
 */
public final class LoginRequestTag implements Listener {
}
