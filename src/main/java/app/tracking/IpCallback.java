/*
 * Stores the client IP from the server response into the shared analytics state and records the
 * request's elapsed time as request two.
 */
package app.tracking;

import com.meltatec.sdk.bean.OMCurrentIpBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import core.log.Logger;
import app.sdk.flow.SpeedTestRecorder;

public class IpCallback implements OMHttpResponseCallback {
    public final AnalyticsState owner;
    public final long startTime;

    public IpCallback(AnalyticsState owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Object obj) {
        OMCurrentIpBean currentIpBean = (OMCurrentIpBean) obj;
        this.owner.clientIp = currentIpBean.getData().getIp();
        Logger.d("current ip:" + this.owner.clientIp);
        SpeedTestRecorder.requestTimes.setRequestTwoTime(System.currentTimeMillis() - this.startTime);
    }

    /**
     * Failure is ignored, so clientIp keeps whatever value it held before and no timing is
     * recorded.
     */
    @Override
    public void onFail(int statusCode, String reason) {
    }
}
