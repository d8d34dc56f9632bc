package com.meltatec.sdk.open.callback;

/**
 * An OMHttpResponseCallback that ignores both results; override what is needed.
 */
public class OMDefaultHttpResponseCallback<T> implements OMHttpResponseCallback<T> {
	@Override
	public void onSuccess(T t) {
	}

	@Override
	public void onFail(int code, String message) {
	}
}
