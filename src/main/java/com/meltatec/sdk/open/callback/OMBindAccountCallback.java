package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.OMUser;

/**
 * Told when a visitor account gets bound.
 */
public interface OMBindAccountCallback {
	void bindSuccess(OMUser omUser);
}
