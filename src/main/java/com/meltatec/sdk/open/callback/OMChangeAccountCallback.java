package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.OMUser;

/**
 * Told of the user logged in after a change of account.
 */
public interface OMChangeAccountCallback {
	void changeAccountSuccess(OMUser omUser);
}
