/*
 * Holds one process-wide set of game-facing listeners and forwards SDK events to them. Game code
 * registers one listener per event kind (login, channel logins, payment, logout, account change
 * and bind, ads, addiction, exit) through the register methods. SDK code later calls the matching
 * dispatch method on getInstance(), which passes its arguments straight to the stored listener.
 * Each kind has a single slot, so a new registration replaces the previous listener, and an event
 * that arrives while its slot is empty is dropped without error or queuing. The fields are plain
 * public references with no locking; only creation of the instance is synchronized.
 */
package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.MRewardRequestBean;
import com.meltatec.sdk.open.bean.MRewardResultBean;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.bean.OMUser;

public class OMSdkCallbackManager {

	/**
	 * Created lazily by getInstance, which is the only place it is assigned.
	 */
	public static OMSdkCallbackManager INSTANCE ;
	public static Object lock = new Object();

	/**
	 * One slot per event kind; the dispatch methods below read these and skip the call when the
	 * slot is null.
	 */
	public OMLoginCallback loginCallback;
	public MFunTapLoginCallback funTapLoginCallback;
	public MToutiaoLoginCallback toutiaoLoginCallback;
	public OMPayCallback payCallback;
	public OMToutiaoPayCallback toutiaoPayCallback;
	public OMLogoutCallback logoutCallback;
	public OMChangeAccountCallback changeAccountCallback;
	public OMBindAccountCallback bindAccountCallback;
	public OMAddictionCallback addictionCallback;
	public OMExitGameCallback exitGameCallback;

	public MAdCallback adCallback;

	public static OMSdkCallbackManager getInstance(){
		// Every call takes the lock, so two threads asking at the same time still end up sharing
		// one instance.
		synchronized (lock) {
			if(null == INSTANCE ) {
				INSTANCE = new OMSdkCallbackManager();
			}
			return INSTANCE;
		}
	}

	public void registerLoginCallback(OMLoginCallback callback){
		// Passing null clears the slot, after which loginSuccess calls are silently ignored.
		this.loginCallback = callback;
	}

	public void loginSuccess(OMUser omUser){
		if(null != loginCallback){
			loginCallback.loginSuccess(omUser);
		}
	}

	public void registerFunTapLoginCallback(MFunTapLoginCallback callback) {
		// Kept apart from loginCallback: loginFunTapSuccess notifies only this listener, never the
		// generic login listener.
		this.funTapLoginCallback = callback;
	}

	public void loginFunTapSuccess(OMUser omUser) {
		if(null != funTapLoginCallback) {
			funTapLoginCallback.loginSuccess(omUser);
		}
	}

	public void loginFunTapFail(int code ,String message) {
		if(null != funTapLoginCallback) {
			funTapLoginCallback.loginFail(code, message);
		}
	}

	public void registerToutiaoLoginCallback(MToutiaoLoginCallback callback) {
		// Like the other channel slot, this receives both success and failure through
		// loginToutiaoSuccess and loginToutiaoFail.
		this.toutiaoLoginCallback = callback;
	}

	public void loginToutiaoSuccess(OMUser omUser) {
		if(null != toutiaoLoginCallback) {
			toutiaoLoginCallback.loginSuccess(omUser);
		}
	}

	public void loginToutiaoFail(int code,String message) {
		if(null != toutiaoLoginCallback) {
			toutiaoLoginCallback.loginFail(code, message);
		}
	}

	public void bindAccount(OMUser omUser){
		if(null != bindAccountCallback){
			bindAccountCallback.bindSuccess(omUser);
		}
	}

	public void changeAccountSuccess(OMUser omUser){
		if(null != changeAccountCallback){
			changeAccountCallback.changeAccountSuccess(omUser);
		}
	}


	public void logoutSuccess(){
		if(null != logoutCallback){
			logoutCallback.logoutSuccess();
		}
	}

	public void exitGame(){
		if(null != exitGameCallback){
			exitGameCallback.exitGame();
		}
	}

	public void addictionResult(int isAdult, String message) {
		if(null != addictionCallback){
			// isAdult is forwarded unchanged as an int, and message may be whatever the caller
			// supplied, including null.
			addictionCallback.addictionReslut(isAdult,message);
		}
	}

	public void paySuccess(OMPayResult result){
		if(null != payCallback){
			payCallback.paySuccess(result);
		}
	}

	/**
	 * The failure path carries only the order id, unlike the channel payment failure below, which
	 * carries a code and message.
	 */
	public void payFail(String orderId ){
		if(null != payCallback){
			payCallback.payFail(orderId);
		}
	}

	/**
	 * The channel payment flow reports up to three steps to one listener: order created, payment
	 * succeeded, or payment failed.
	 */
	public void payToutiaoOrderSuccess(MToutiaoOrderBean order){
		if(null != toutiaoPayCallback) {
			toutiaoPayCallback.onCreateOrderSuccess(order);
		}
	}

	public void payToutiaoPaySuccess(OMPayResult payResult) {
		if(null != toutiaoPayCallback) {
			toutiaoPayCallback.onPaySuccess(payResult);
		}
	}

	public void payToutiaoFail(int code, String message) {
		if(null != toutiaoPayCallback) {
			toutiaoPayCallback.onPayFail(code,message);
		}
	}

	//Rewarded Video
	public void onRewardedVideoAdRewarded(MRewardRequestBean rewardRequestBean) {
		if (null != adCallback) {
			adCallback.onRewardedVideoAdRewarded(rewardRequestBean);
		}
	}


	//Video Failed
	public void ononRewardedVideoFail(MRewardRequestBean requestBean, MRewardResultBean resultBean) {
		if (null != adCallback) {
			adCallback.ononRewardedVideoFail(requestBean,resultBean);
		}
	}

	//注册广告回调
	public void registerAdCallback(MAdCallback adCallback) {
		// A null listener is ignored here, so once an ad listener is set it can only be replaced,
		// never cleared through this method.
		if(adCallback == null){
			return;
		}
		this.adCallback = adCallback;
	}

	public void registerPayCallback(OMPayCallback payCallback){
		this.payCallback = payCallback;
	}

	public void registerToutiaoPayCallback(OMToutiaoPayCallback payCallback) {
		this.toutiaoPayCallback = payCallback;
	}

	public void registerLogoutCallback(OMLogoutCallback logoutCallback) {
		this.logoutCallback = logoutCallback;
	}

	public void registerChangeAccountCallback(OMChangeAccountCallback changeAccountCallback) {
		this.changeAccountCallback = changeAccountCallback;
	}

	public void registerBindAccountCallback(OMBindAccountCallback bindAccountCallback) {
		// Same rule as registerAdCallback: null is ignored and the current bind listener stays in
		// place.
		if(bindAccountCallback == null){
			return;
		}
		this.bindAccountCallback = bindAccountCallback;
	}

	@Deprecated
	public void registerAddictionCallback(OMAddictionCallback callback) {

		// Still stores the listener, so addictionResult keeps reaching it despite the deprecation.
		this.addictionCallback = callback;

	}

	@Deprecated
	public void registerExitGameCallback(OMExitGameCallback callback){

		this.exitGameCallback = callback;
	}


}
