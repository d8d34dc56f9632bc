/*
 * Builds the failure result of a rewarded video, with static factories pairing each of two
 * negative codes with a default message.
 */
package com.meltatec.sdk.open.bean;

/**
 * Why a rewarded video gave no reward: a code and a message.
 */
public class MRewardResultBean {
    /**
     * Two failure kinds: -1 for an error, -2 when no video is available.
     */
    public static final int CODE_ERROR = -1;
    public static final int CODE_UNAVAILABLE = -2;

    public int code;
    public String message;

    public MRewardResultBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Uses the generic message when the caller has none.
     */
    public static MRewardResultBean error() {
        return error("rewarded video error");
    }

    public static MRewardResultBean error(String message) {
        return new MRewardResultBean(CODE_ERROR, message);
    }

    public static MRewardResultBean unAvailable() {
        return new MRewardResultBean(CODE_UNAVAILABLE, "rewarded video unavailable");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
