package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.OMPayResult;

/**
 * Result of a payment the game started with startPay.
 */
public interface OMPayCallback {
	void paySuccess(OMPayResult result);

	void payFail(String orderId);
}
