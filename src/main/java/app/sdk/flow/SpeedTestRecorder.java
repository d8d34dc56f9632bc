/*
 * Sends at most one speed_test analytics event per calendar day, during the seven days after the
 * first one, carrying the average of the three timings in requestTimes. The stored timestamps
 * change only when an event is sent.
 */
package app.sdk.flow;

import android.os.Bundle;
import android.text.TextUtils;

import app.tracking.SdkEventReporter;

import com.meltatec.sdk.bean.MRequestTimeBean;
import com.meltatec.sdk.config.OMGameConfig;

import core.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SpeedTestRecorder {
    public static MRequestTimeBean requestTimes = new MRequestTimeBean();

    public static void recordSpeedTestIfNeeded() {
        long recordTimeRequest = OMGameConfig.getInstance().getRecordTimeRequest();
        long currentTime = System.currentTimeMillis();
        // 7*24*60*60*1000 = 604,800,000 ms, which is within int range. A stored 0 means nothing
        // was ever sent, so no window applies yet.
        if (recordTimeRequest != 0 && (currentTime - recordTimeRequest > 7 * 24 * 60 * 60 * 1000)) {
            Logger.log("最多纪录7天，超过不记录");
            return;
        }
        long lastRecordRequestTime = OMGameConfig.getInstance().getLastRecordRequestTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date lastRecordDate = new Date(lastRecordRequestTime);
        Date currentDate = new Date(System.currentTimeMillis());
        // Days are compared as yyyy-MM-dd strings in the default time zone.
        if (TextUtils.equals(sdf.format(lastRecordDate), sdf.format(currentDate))) {
            Logger.log("今天已经纪录过了，不记录");
            return;
        }
        // Times of 120, 0 and 150, for example, send nothing.
        if (requestTimes == null || requestTimes.getRequestOneTime() == 0
                || requestTimes.getRequestTwoTime() == 0
                || requestTimes.getRequestThreeTime() == 0) {
            Logger.log("数据不全，不记录");
            return;
        }
        long avgRequstTime = requestTimes.getAvgRequstTime();
        Logger.log("添加网络监测埋点");
        Bundle bundle = new Bundle();
        bundle.putString("action", "speed_test");
        bundle.putString("status", String.valueOf(avgRequstTime));
        SdkEventReporter.sendEvent("sdk_login", bundle);
        // The seven-day window starts at the first event sent.
        if (recordTimeRequest == 0) {
            OMGameConfig.getInstance().setRecordTimeRequest(System.currentTimeMillis());
        }
        OMGameConfig.getInstance().setLastRecordRequestTime(System.currentTimeMillis());
    }
}
