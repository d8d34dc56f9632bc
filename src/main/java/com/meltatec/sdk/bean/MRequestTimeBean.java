/*
 * Plain holder of three durations set through setters. getAvgRequstTime returns their mean.
 */
package com.meltatec.sdk.bean;

/**
 * Durations of the three timed start-up requests, in milliseconds.
 */
public class MRequestTimeBean {
    public long requestOneTime;
    public long requestTwoTime;
    public long requestThreeTime;

    public long getRequestOneTime() {
        return requestOneTime;
    }

    public void setRequestOneTime(long requestOneTime) {
        this.requestOneTime = requestOneTime;
    }

    public long getRequestTwoTime() {
        return requestTwoTime;
    }

    public void setRequestTwoTime(long requestTwoTime) {
        this.requestTwoTime = requestTwoTime;
    }

    public long getRequestThreeTime() {
        return requestThreeTime;
    }

    public void setRequestThreeTime(long requestThreeTime) {
        this.requestThreeTime = requestThreeTime;
    }

    public long getAvgRequstTime() {
        // Integer mean, truncated: times of 100, 120 and 131 give 351 / 3 = 117. A field never set
        // counts as 0 and pulls the average down.
        return (requestOneTime + requestTwoTime + requestThreeTime) / 3;
    }
}
