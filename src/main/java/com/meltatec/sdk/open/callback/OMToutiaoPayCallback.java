package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.OMPayResult;

/**
 * Results of a Toutiao order: created, paid, or failed.
 */
public interface OMToutiaoPayCallback {
	void onCreateOrderSuccess(MToutiaoOrderBean order);

	void onPaySuccess(OMPayResult payResult);

	void onPayFail(int code, String message);
}
