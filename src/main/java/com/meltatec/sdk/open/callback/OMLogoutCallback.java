/*
 * Listener the callback manager notifies, with no arguments, after a logout has succeeded.
 */
package com.meltatec.sdk.open.callback;

public interface OMLogoutCallback {

	void logoutSuccess();
}
