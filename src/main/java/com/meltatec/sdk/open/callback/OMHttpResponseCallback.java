package com.meltatec.sdk.open.callback;

/**
 * Result of a request to the SDK backend: the parsed reply, or the error code and message.
 */
public interface OMHttpResponseCallback<T> {
	void onSuccess(T t);

	void onFail(int code, String message);
}
