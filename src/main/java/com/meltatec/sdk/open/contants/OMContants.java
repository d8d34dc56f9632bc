/*
 * Shared string keys and numeric codes used across the SDK: login-type and pay-type identifiers,
 * request and response codes, HTTP header names, push-type ids, and the intent extras for the
 * text-input dialog. Values are compared as exact strings or ints, so changing one breaks any peer
 * that sends or checks the same value.
 */
package com.meltatec.sdk.open.contants;

public class OMContants {

	public static final String TOUTIAO_LOGIN_TYPE = "tou_tiao";
	/**
	 * Same value as TOUTIAO_GSDK_PAY, just as TOUTIAO_LOGIN_TYPE equals TOUTIAO_PAY, so a value
	 * alone cannot tell a login type from a pay type.
	 */
	public static final String TOUTIAO_GSDK_LOGIN_TYPE = "tou_tiao_v3";
	public static final String FUN_TAP_LOGIN_TYPE = "fun_tap";
	public static final String DEVICEID_LOGIN_TYPE = "device_id";

	public static final String VISITOR_LOGIN_TYPE = "yk";
	public static final String WX_LOGIN_TYPE = "wx";
	public static final String PHONE_LOGIN_TYPE = "phone_code";
	public static final String FACEBOOK_LOGIN_TYPE = "fc";

	public static final String LINE_LOGIN_TYPE = "ln";
	public static final String GOOGLE_LOGIN_TYPE = "gp";
	public static final String TWITTER_LOGIN_TYPE = "tw";
	public static final String TOKEN_LOGIN_TYPE = "auto";
	public static final String INVITE_LOGIN_TYPE = "ver_code";
	public static final String ACCOUNT_LOGIN_TYPE = "account";
	public static final String ALIYUN_PHONE_LOGIN_TYPE = "ali_phone";
	/**
	 * Key whose value is its own name, as with IS_CHANAGE_ACCOUNT and IS_QUICK_YK_LOGIN below.
	 */
	public static final String IS_HIDE_CLOSE = "IS_HIDE_CLOSE";

	public static final String TOUTIAO_GSDK_PAY = "tou_tiao_v3";
	public static final String TOUTIAO_PAY = "tou_tiao";
	public static final String ALI_PAY = "zfb";
	public static final String GOOGLE_PAY = "googlepay";
	public static final String WX_APP_PAY = "wx(app)";

	/*!
    @ 区分H5支付的类型
    1、支付宝
    2、微信
     */
	public static final String H5_PAY_ALIPAY = "h5_zfb";
	public static final String H5_PAY_WECHAT = "h5_wx";

	/**
	 * Shorter prefix of the two H5 pay values above, which narrow it to a specific method.
	 */
	public static final String H5_PAY = "h5";
	public static final String HOST_PAY_COM = "sdk.pay.com";    //!< 支付通知的域名地址

	public static final String IS_CHANAGE_ACCOUNT = "IS_CHANGE_ACCOUNT";
	public static final String IS_QUICK_YK_LOGIN = "IS_QUICK_YK_LOGIN"; //是否通过游客自动登录

	public static final String LOG_TAG = "MeltatecGameSdk";


	/**
	 * Response codes for login, registration and binding outcomes, compared directly against
	 * server or flow results.
	 */
	public static final int RESPONSE_CODE_ALIYUN_ENV_ERROR = 3001 ;
	public static final int RESPONSE_CODE_GET_AUTH_ERROR = 3000 ;
	public static final int RESPONSE_CODE_REGISTER_EXIST = 20003 ;
	public static final int RESPONSE_CODE_ACCOUNT_CLOSE_ERROR = 10012; // 你的账号已关闭请联系客服
	public static final int RESPONSE_CODE_PHONE_BIND_SUCCESS = 2006 ;
	public static final int RESPONSE_CODE_ACCOUNT_BIND_EXIST_EMAIL = 20025 ; // 该邮箱已经绑定其他账号
	public static final int RESPONSE_CODE_ACCOUNT_BIND_SUCCESS = 2004 ; // 绑定成功
	public static final int RESPONSE_CODE_PHONE_LOGIN_SUCCESS = 2008 ; // 登录成功
	public static final int RESPONSE_CODE_ACCOUNT_VERIFY_ERROR = 10013 ; // 帐号没有激活
	public static final int RESPONSE_CODE_ACCOUNT_UNAVAILABLE_ERROR = 10015; // 帐号不可用
	public static final int RESPONSE_CODE_ACCOUNT_NO_EXIST = 20005; //账号不存在
	public static final int RESPONSE_CODE_ACCOUNT_PASSWD_ERROR = 20006; //密码错误
	/**
	 * Each request code sits one below its matching success response: 2003 to 2004 for account
	 * bind, 2005 to 2006 for phone bind, 2007 to 2008 for phone login.
	 */
	public static final int REQUEST_CODE_ACCOUNT_BIND = 2003 ;
	public static final int REQUEST_CODE_PHONE_BIND = 2005 ;
	public static final int REQUEST_CODE_PHONE_LOGIN = 2007 ;

	/**
	 * Header names sent with HTTP requests, matched by exact spelling.
	 */
	public static final String HEADER_USER_TOKEN = "user-token";
	public static final String HEADER_HTTP_TOKEN = "http-token";
	public static final String HEADER_USER_PLATFORM = "platform";

	public static final String FIREBASE_PUSH_TYPE = "1";
	public static final String JIGUANG_PUSH_TYPE = "2";

	/**
	 * OMBaseActivity starts the input dialog with 1000 and only accepts a result whose code is
	 * 1001.
	 */
	public static final int REQUEST_INPUT_CODE = 1000 ;
	public static final int RESULT_INPUT_CODE = 1001 ;
	/**
	 * Intent extra keys for the input dialog; ARGS_INPUT_MESSAGE carries the initial text out and
	 * the edited text back.
	 */
	public static final String ARGS_INPUT_ID = "inputId" ;
	public static final String ARGS_INPUT_TPYT = "inputType" ;
	public static final String ARGS_INPUT_HINT = "inputHint" ;
	public static final String ARGS_INPUT_MESSAGE = "inputMessage" ;

}
