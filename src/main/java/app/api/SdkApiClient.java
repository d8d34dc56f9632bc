/*
 * Builds and sends the SDK's server requests. Each public method fills a map of endpoint fields
 * and passes it, through the shared RequestParams via withParams and headers, to postSigned.
 * postSigned adds the common fields, a signature and auth headers, encodes the body and posts it
 * through HttpClient. Responses reach an anonymous JsonResponseCallback whose getResponseType
 * names the bean to parse. Its onSuccess maps code 1 to the caller's onSuccess and anything else
 * to onFail. getInstance hands out one lazily created client whose HttpClient is configured in the
 * constructor from OMGameConfig.
 */
package app.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.bean.OMPayResultBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.bean.OMVerifiedBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.contants.OMContants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.services.NativeToolkit;
import f.j.c.net.HttpClient;
import app.hybrid.core.net.callback.JsonResponseCallback;
import app.hybrid.core.net.callback.ResponseCallback;
import app.hybrid.core.net.callback.StringCallback;

/**
 * 类描述: HttpServer请求类<br>
 */
public class SdkApiClient {

    /**
     * Transport for every request. Its base URL is set in the constructor, so the url arguments
     * below are relative paths.
     */
    public HttpClient client;
    /**
     * Shared source of the common request fields and headers. postSigned calls its init() before
     * each signed request and then reads its fields.
     */
    public RequestParams params;
    /**
     * When false, postSigned sends the caller's map as a plain form, with no common fields, no
     * signature and no extra headers.
     */
    public boolean signEnabled = true;

    /**
     * Guards the lazy creation of instance in getInstance.
     */
    public static Object lock = new Object();
    public static SdkApiClient instance;

    /**
     * Creates the client under lock on the first call. Later calls return the same object.
     */
    public static SdkApiClient getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new SdkApiClient();
            }
        }
        return instance;
    }

    /**
     * initClient receives true when either the debug or the user-debug flag of OMGameConfig is
     * set. The SDK host becomes the base URL for all paths.
     */
    public SdkApiClient() {
        client = HttpClient.getInstance();
        client.initClient(OMGameConfig.getInstance().isDebug()
                || OMGameConfig.getInstance().isUserDebug());
        client.setBaseUrl(OMGameConfig.getInstance().getSdkHost());
        params = new RequestParams();
    }

    /**
     * Signs and posts a request. The map passed in is modified in place: common fields are added
     * and md5_sign is replaced. Common fields overwrite caller fields with the same key. Entries
     * whose key or value is null or empty are dropped from both the body and the signature, so an
     * empty optional argument simply vanishes from the request.
     */
    public final void postSigned(String url, Map<String, String> params,
                            Map<String, String> headers, ResponseCallback callback) {
        String data = "";

        if (signEnabled) {
            try {
                // Called before the common fields are read below.
                this.params.init();

                if (params == null)
                    params = new HashMap<>();
                // Removed so that an old signature in the map never enters the signed value
                // string. A new md5_sign is added to the JSON after signing.
                params.remove("md5_sign");
                //添加公参
                params.put("lang_id", this.params.langId);
                params.put("game_id", this.params.gameId);
                params.put("app_id", this.params.appId);
                params.put("sdk_version", this.params.sdkVersion);
                params.put("app_version", this.params.appVersion);
                params.put("time_zone", this.params.timeZone);
                // os_type is fixed here rather than read from RequestParams.
                params.put("os_type", "android");
                params.put("phone_model", this.params.phoneModel);
                params.put("phone_ram", this.params.phoneRam);
                params.put("phone_resolution", this.params.phoneResolution);
                params.put("phone_system_version", this.params.phoneSystemVersion);
                params.put("security_sign", "base64");

                // Sorting fixes the order in which values are joined for the signature. Any change
                // to ParamComparator changes every signature.
                ArrayList<Map.Entry<String, String>> arrayList = new ArrayList<>(params.entrySet());
                Collections.sort(arrayList, new ParamComparator(this.params));
                JSONObject paramJson = new JSONObject();
                String unSignStr = "";

                // Only values are concatenated, with no keys or separators. Example: if the sorted
                // non-empty values are "7", "en" and "abc", unSignStr becomes "7enabc" and the
                // signature is taken over "7enabc" followed by the app secret.
                for (Map.Entry<String, String> entry : arrayList) {
                    String key = entry.getKey().trim();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        paramJson.put(key, value);
                        // Keys are trimmed for the JSON, but values go into both the JSON and the
                        // signed string unchanged.
                        unSignStr += entry.getValue();
                    }
                }
                // trim only strips the ends of the joined string. The signature field is added
                // after the loop, so it is never part of its own input.
                paramJson.put("md5_sign", RequestParams.md5(unSignStr.trim() + OMGameConfig.getInstance().getAppSecret()));

                // The whole JSON body, signature included, is encoded by NativeToolkit.encodeBytes
                // and sent as the raw request data.
                data = NativeToolkit.encodeBytes(paramJson.toString().getBytes());

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (headers == null) {
                headers = new HashMap<>();
            }
            // These headers are added on every signed call, into the map the caller passed or a
            // new one when it was null.
            headers.put(OMContants.HEADER_HTTP_TOKEN, OMGameConfig.getInstance().getHttpToken());
            headers.put(OMContants.HEADER_USER_PLATFORM, "android");
            headers.put("security_sign", "base64");
            // The user token header is added only when a user is stored and its token is
            // non-empty, so requests made before login go out without it.
            String userToken = null;
            OMUserBean userBean = OMGameConfig.getInstance().getUser();
            if (userBean != null) {
                userToken = userBean.getUser_token();
            }
            if (!TextUtils.isEmpty(userToken)) {
                headers.put(OMContants.HEADER_USER_TOKEN, userToken);
            }

            client.post(url, data, headers, callback);
        } else {
            // Unsigned path: params and headers go to HttpClient exactly as given, and either may
            // be null.
            client.postForm(url, params, headers, callback);
        }
    }

    /**
     * 用户支付失败的情况下,发起的通知行为
     */
    public void payFail(String orderId, int failType, String errMessage) {

        // Fire-and-forget: both callback methods are empty, so the caller never learns whether the
        // report arrived. fail_type is sent as the decimal text of the int.
        Map<String, String> params = new HashMap();
        params.put("pay_order_number", orderId);
        params.put("fail_type", String.valueOf(failType));

        if (!TextUtils.isEmpty(errMessage)) {
            params.put("err_message", errMessage);
        }
        // postSigned adds its own headers to whatever map headers() returns.
        postSigned("/sdk/pay/user/pay_fail", this.params.withParams(params), this.params.headers(), new StringCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 找回密码
     */
    public void findPassword(String email, OMHttpResponseCallback<OMCommonBean> callback) {

        // On code 1 the whole OMCommonBean goes to the caller. Unlike the login calls, no data
        // part is required.
        Map<String, String> params = new HashMap();
        params.put("email", email);
        postSigned("/sdk/user/find_password", this.params.withParams(params),
                this.params.headers(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OMCommonBean result = (OMCommonBean) o;
                        if (result == null) {
                            callback.onFail(0, "数据解析异常");
                        } else if (result.getCode() != 1) {
                            callback.onFail(result.getCode(), result.getMessage());
                        } else {
                            callback.onSuccess(result);
                        }
                    }

                    // Must name the same bean that the onSuccess cast above expects.
                    @Override
                    public Type getResponseType() {
                        return new TypeToken<OMCommonBean>() {
                        }.getType();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }


    /**
     * Sends the user id and token as type_id and token_str. The response is parsed, but both
     * outcomes are ignored, so failures are silent.
     */
    public void registerToken(String userId, String token) {
        Map<String, String> params = new HashMap();

        params.put("type_id", userId);
        params.put("token_str", token);

        postSigned("/sdk/auth/user/register_token", this.params.withParams(params),
                this.params.headers(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public Type getResponseType() {
                        return new TypeToken<OMCommonBean>() {
                        }.getType();
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * Login by third-party open id. Success needs code 1 and a non-null data part, and the caller
     * receives only that inner OMUserBean, not the wrapper.
     */
    public void thirdAuthLogin(final String openId, final String loginType, final OMHttpResponseCallback<OMUserBean> callback) {
        Map<String, String> params = new HashMap();
        params.put("open_id", openId);
        params.put("login_type", loginType);
        postSigned("/sdk/user/third_auth_login", this.params.withParams(params),
                this.params.headers(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OMLoginUserBean result = (OMLoginUserBean) o;
                        if (result == null) {
                            callback.onFail(0, "数据解析异常");
                            return;
                        }
                        // A code of 1 with no data still fails, reported with code 1 and the
                        // server's message, so callers cannot treat code 1 alone as success.
                        if (result.getCode() != 1 || result.getData() == null) {
                            callback.onFail(result.getCode(), result.getMessage());
                            return;
                        }

                        callback.onSuccess(result.getData());
                    }

                    @Override
                    public Type getResponseType() {
                        return new TypeToken<OMLoginUserBean>() {
                        }.getType();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * Links the given user name, sent as bind_user_id, to an open id. Unlike thirdAuthLogin,
     * success passes the whole OMLoginUserBean, though data must still be non-null.
     */
    public void ykBindUser(final String userName, final String openId, final String loginType, final OMHttpResponseCallback<OMLoginUserBean> callback) {
        Map<String, String> params = new HashMap();
        params.put("bind_user_id", userName);
        params.put("open_id", openId);
        params.put("login_type", loginType);
        postSigned("/sdk/auth/user/yk_bind_user", this.params.withParams(params),
                this.params.headers(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OMLoginUserBean result = (OMLoginUserBean) o;
                        if (result == null) {
                            callback.onFail(0, "数据解析异常");
                            return;
                        }

                        if (result.getCode() != 1 || result.getData() == null) {
                            callback.onFail(result.getCode(), result.getMessage());
                            return;
                        }
                        callback.onSuccess(result);
                    }

                    @Override
                    public Type getResponseType() {
                        return new TypeToken<OMLoginUserBean>() {
                        }.getType();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * 邮箱注册/登录
     */
    public void emailLogin(final String userName, String idNum, final String email, final String psw, final OMHttpResponseCallback<OMLoginUserBean> callback) {
        // Uses the same endpoint as thirdAuthLogin, with login_type fixed to "account" and email
        // and password sent in place of an open id. A null or empty idNum or userName is dropped
        // by postSigned.
        Map<String, String> params = new HashMap();
        params.put("email", email);
        params.put("password", psw);
        params.put("login_type", "account");
        params.put("identification_number", idNum);
        params.put("user_name", userName);
        postSigned("/sdk/user/third_auth_login", this.params.withParams(params),
                this.params.headers(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OMLoginUserBean result = (OMLoginUserBean) o;
                        if (result == null) {
                            callback.onFail(0, "数据解析异常");
                            return;
                        }
                        if (result.getCode() != 1 || result.getData() == null) {
                            callback.onFail(result.getCode(), result.getMessage());
                            return;
                        }
                        callback.onSuccess(result);
                    }

                    @Override
                    public Type getResponseType() {
                        return new TypeToken<OMLoginUserBean>() {
                        }.getType();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * 上报角色信息
     *
     * @param areaId      大区
     * @param roleId      角色id
     * @param curRoleLevl 角色等级
     * @param vipLevel    Vip 等级
     * @param roletName   角色名称
     */
    public void reportPlayerInfo(String areaId, String roleId, String curRoleLevl, String vipLevel, String roletName) {
        // Each argument is sent as text under the server's field name, for example areaId as
        // server_id and roleId as player_id. The outcome is ignored.
        Map<String, String> params = new HashMap();
        params.put("server_id", areaId);
        params.put("player_id", roleId);
        params.put("player_level", curRoleLevl);
        params.put("player_vip", vipLevel);
        params.put("player_name", roletName);
        postSigned("/sdk/auth/player/report_info", this.params.withParams(params),
                this.params.headers(), new StringCallback() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * 支付预创建
     */
    public void openPay(String serverId, String role_id, String productName, String productId, String pay_way, String amount, String currency, String extend, final OMHttpResponseCallback<OMPayOrderBean.DataBean> callback) {

        // Creates a pay order. All arguments are strings sent as given; amount is neither parsed
        // nor checked here, and an empty extend is dropped before signing. The caller receives
        // only the order's DataBean.
        Map<String, String> params = new HashMap();

        params.put("server_id", serverId);
        params.put("game_play_id", role_id);
        params.put("props_name", productName);
        params.put("props_id", productId);
        params.put("pay_way", pay_way);
        params.put("pay_amount", amount);
        params.put("pay_currency", currency);
        params.put("extend", extend);
        postSigned("/sdk/pay/user/open_pay", this.params.withParams(params),
                this.params.headers(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OMPayOrderBean result = (OMPayOrderBean) o;
                        if (result == null) {
                            callback.onFail(0, "数据解析异常");
                            return;
                        }

                        // For example, code 1 with data present reaches onSuccess. Code 1 with
                        // data null, or any other code, reaches onFail with the server's values.
                        if (result.getCode() != 1 || result.getData() == null) {
                            callback.onFail(result.getCode(), result.getMessage());
                            return;
                        }

                        callback.onSuccess(result.getData());
                    }

                    @Override
                    public Type getResponseType() {
                        return new TypeToken<OMPayOrderBean>() {
                        }.getType();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * h5 订单回调通知
     */
    public void verifyH5Pay(String service_order, final OMHttpResponseCallback<OMPayResultBean.DataBean> callback) {

        // Checks an order by its number alone. Success needs code 1 and data, and passes just the
        // DataBean.
        Map<String, String> params = new HashMap();
        params.put("pay_order_number", service_order);
        postSigned("/sdk/pay/user/h5_verify_pay", this.params.withParams(params),
                this.params.headers(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OMPayResultBean result = (OMPayResultBean) o;
                        if (result == null) {
                            callback.onFail(0, "数据解析异常");
                            return;
                        }

                        if (result.getCode() != 1 || result.getData() == null) {
                            callback.onFail(result.getCode(), result.getMessage());
                            return;
                        }

                        callback.onSuccess(result.getData());
                    }

                    @Override
                    public Type getResponseType() {
                        return new TypeToken<OMPayResultBean>() {
                        }.getType();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * Account login by user name and id number, with no password. The callback gets the inner
     * OMUserBean taken from an OMLoginUserBean response.
     */
    public void ykAccountLogin(String userName, String idNum, final OMHttpResponseCallback<OMUserBean> callback) {
        Map<String, String> params = new HashMap();
        params.put("identification_number", idNum);
        params.put("user_name", userName);
        postSigned("/sdk/user/yk_account", this.params.withParams(params),
                this.params.headers(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OMLoginUserBean result = (OMLoginUserBean) o;
                        if (result == null) {
                            callback.onFail(0, "数据解析异常");
                            return;
                        }

                        if (result.getCode() != 1 || result.getData() == null) {
                            callback.onFail(result.getCode(), result.getMessage());
                            return;
                        }

                        callback.onSuccess(result.getData());
                    }

                    @Override
                    public Type getResponseType() {
                        return new TypeToken<OMLoginUserBean>() {

                        }.getType();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * Success needs only code 1: the whole OMVerifiedBean is passed on even if it has no data
     * part.
     */
    public void ageVerified(String idNum, String userName, String deviceId, final OMHttpResponseCallback<OMVerifiedBean> callback) {
        Map<String, String> params = new HashMap();
        params.put("identification_number", idNum);
        params.put("user_name", userName);
        params.put("device_id", deviceId);
        postSigned("/sdk/v2/age_verified", this.params.withParams(params), this.params.headers(), new JsonResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                OMVerifiedBean verifiedBean = (OMVerifiedBean) o;
                if (verifiedBean == null) {
                    callback.onFail(0, "数据解析异常");
                } else if (verifiedBean.getCode() != 1) {
                    callback.onFail(verifiedBean.getCode(), verifiedBean.getMessage());
                } else {
                    callback.onSuccess(verifiedBean);
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onFail(code, message);
            }

            @Override
            public Type getResponseType() {
                return new TypeToken<OMVerifiedBean>() {

                }.getType();
            }
        });
    }

    /**
     * Same endpoint and result handling as thirdAuthLogin, with identification_number and
     * user_name added to the fields.
     */
    public void thirdAuthLoginWithUser(String userName, String idNum, final String openId, final String loginType, final OMHttpResponseCallback<OMUserBean> callback) {
        Map<String, String> params = new HashMap();
        params.put("open_id", openId);
        params.put("login_type", loginType);
        params.put("identification_number", idNum);
        params.put("user_name", userName);
        postSigned("/sdk/user/third_auth_login", this.params.withParams(params),
                this.params.headers(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OMLoginUserBean result = (OMLoginUserBean) o;
                        if (result == null) {
                            callback.onFail(0, "数据解析异常");
                            return;
                        }

                        if (result.getCode() != 1 || result.getData() == null) {
                            callback.onFail(result.getCode(), result.getMessage());
                            return;
                        }

                        callback.onSuccess(result.getData());
                    }

                    @Override
                    public Type getResponseType() {
                        return new TypeToken<OMLoginUserBean>() {
                        }.getType();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }


    /**
     * Same response handling as ageVerified, but without device_id and on a different path.
     */
    public void authAgeVerified(String idNum, String userName, final OMHttpResponseCallback<OMVerifiedBean> callback) {
        Map<String, String> params = new HashMap();
        params.put("identification_number", idNum);
        params.put("user_name", userName);
        postSigned("/sdk/auth/user/age_verified", this.params.withParams(params),
                this.params.headers(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OMVerifiedBean verifiedBean = (OMVerifiedBean) o;
                        if (verifiedBean == null) {
                            callback.onFail(0, "数据解析异常");
                        } else if (verifiedBean.getCode() != 1) {
                            callback.onFail(verifiedBean.getCode(), verifiedBean.getMessage());
                        } else {
                            callback.onSuccess(verifiedBean);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        callback.onFail(code, message);
                    }

                    @Override
                    public Type getResponseType() {
                        return new TypeToken<OMVerifiedBean>() {

                        }.getType();
                    }
                });
    }

    /**
     * Sends a receipt with the real amount and currency for an order. Success needs code 1 and
     * data, and passes just the DataBean.
     */
    public void verifyPay(String orderNum, String receipt, String realAmount, String realCurrency, final OMHttpResponseCallback<OMPayResultBean.DataBean> callback) {
        Map<String, String> params = new HashMap();
        params.put("pay_order_number", orderNum);
        params.put("receipt", receipt);
        params.put("pay_real_amount", realAmount);
        params.put("pay_real_currency", realCurrency);
        postSigned("/sdk/pay/user/verify_pay", this.params.withParams(params),
                this.params.headers(),
                new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OMPayResultBean result = (OMPayResultBean) o;
                        if (result == null) {
                            callback.onFail(0, "数据解析异常");
                            return;
                        }

                        if (result.getCode() != 1 || result.getData() == null) {
                            callback.onFail(result.getCode(), result.getMessage());
                            return;
                        }

                        callback.onSuccess(result.getData());
                    }

                    @Override
                    public Type getResponseType() {
                        return new TypeToken<OMPayResultBean>() {
                        }.getType();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * Registers with email, password, id number and user name. Success passes the whole
     * OMLoginUserBean but still requires a non-null data part.
     */
    public void ykRegister(String userName, String idNum, String email, String psw, final OMHttpResponseCallback<OMLoginUserBean> callback) {
        Map<String, String> params = new HashMap();
        params.put("email", email);
        params.put("password", psw);
        params.put("identification_number", idNum);
        params.put("user_name", userName);

        postSigned("/sdk/user/yk_register", this.params.withParams(params),
                this.params.headers(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OMLoginUserBean result = (OMLoginUserBean) o;
                        if (result == null) {
                            callback.onFail(0, "数据解析异常");
                            return;
                        }

                        if (result.getCode() != 1 || result.getData() == null) {
                            callback.onFail(result.getCode(), result.getMessage());
                            return;
                        }
                        callback.onSuccess(result);
                    }


                    @Override
                    public Type getResponseType() {
                        return new TypeToken<OMLoginUserBean>() {
                        }.getType();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }
}
