package com.meltatec.sdk.open.bean;

/**
 * The game's rewarded-video request; handed back in the ad callback.
 */
public class MRewardRequestBean {
}
