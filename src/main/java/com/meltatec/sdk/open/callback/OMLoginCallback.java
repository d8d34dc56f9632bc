package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.OMUser;

/**
 * Told of each login the SDK completes.
 */
public interface OMLoginCallback {
	void loginSuccess(OMUser omUser);
}
