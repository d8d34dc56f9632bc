package app.sdk.flow;

import com.meltatec.sdk.open.bean.MRewardRequestBean;
import com.meltatec.sdk.open.bean.MRewardResultBean;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;

import f.j.c.callback.Observer;

/**
 * 持有 MRewardRequestBean 的请求上下文
 */
public final class RewardRequestHolder implements Observer {
    /**
     * Keeps the given bean by reference; it is never copied.
     */
    public final MRewardRequestBean rewardRequest;

    public RewardRequestHolder(MRewardRequestBean rewardRequest) {
        this.rewardRequest = rewardRequest;
    }

    /**
     * The ad plugin's outcome goes to the game's ad callback with the request it was shown for.
     */
    @Override
    public void onRewarded() {
        OMSdkCallbackManager.getInstance().onRewardedVideoAdRewarded(rewardRequest);
    }

    @Override
    public void onFailed(int code, String message) {
        OMSdkCallbackManager.getInstance().ononRewardedVideoFail(rewardRequest, new MRewardResultBean(code, message));
    }
}
