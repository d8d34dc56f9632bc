package com.meltatec.sdk.open.callback;

/**
 * Result of the anti-addiction check.
 */
public interface OMAddictionCallback {
	void addictionReslut(int isAdult, String message);
}
