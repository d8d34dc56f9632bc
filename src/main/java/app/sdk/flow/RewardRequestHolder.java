package app.sdk.flow;

import com.meltatec.sdk.open.bean.MRewardRequestBean;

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
}
