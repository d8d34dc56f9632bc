package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.MRewardRequestBean;
import com.meltatec.sdk.open.bean.MRewardResultBean;

/**
 * Result of a rewarded video: the reward, or why none was given.
 */
public interface MAdCallback {
	void onRewardedVideoAdRewarded(MRewardRequestBean requestBean);

	void ononRewardedVideoFail(MRewardRequestBean requestBean, MRewardResultBean resultBean);
}
