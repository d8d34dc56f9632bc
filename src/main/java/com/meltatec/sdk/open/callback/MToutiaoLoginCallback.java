package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.OMUser;

/**
 * Result of a Toutiao login.
 */
public interface MToutiaoLoginCallback {
	void loginSuccess(OMUser omUser);

	void loginFail(int code, String message);
}
