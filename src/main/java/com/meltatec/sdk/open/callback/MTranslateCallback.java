package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.MTransLateResultBean;

/**
 * Result of translateText, on the main thread.
 */
public interface MTranslateCallback {
	void onTransLateResult(MTransLateResultBean result);

	void onTransLateFail(String message);
}
