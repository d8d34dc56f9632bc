/*
 * Extends OMLoginCallback's login listener with a failure report carrying code and message.
 */
package com.meltatec.sdk.open.callback;

public interface MFunTapLoginCallback extends OMLoginCallback {
	void loginFail(int code, String message);

}
