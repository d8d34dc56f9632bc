/*
 * Holds the bundled SDK configuration as Gson reads it, with snake_case JSON keys mapped onto
 * camelCase fields by @SerializedName. The top-level fields give the game's identity, secrets,
 * backend host and customer-service settings. The third field is a list of ThirdBean entries, one
 * per login type, each with an on/off flag and a ParamBean of keys. ParamBean is one shared shape
 * for every login type, so each entry carries all key fields and fills only those its JSON sets.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The bundled sdk_config: the game's ids and keys, the backend host, the customer-service contacts
 * and the logins it turns on.
 */
public class OMSdkConfigBean {
    @SerializedName("app_id")
    public String appId;
    public String secret;
    @SerializedName("http_token")
    public String httpToken;
    @SerializedName("sdk_host")
    public String sdkHost;
    /**
     * A number, unlike the string ids around it; an absent key leaves 0.
     */
    @SerializedName("game_id")
    public long gameId;
    @SerializedName("app_customer")
    public String appCustomer;
    @SerializedName("judge_url")
    public String judgeUrl;
    /**
     * The key string must match the JSON exactly as spelled, whatever the field is called.
     */
    @SerializedName("auti_addiction_status")
    public int autiAddictionStatus;
    @SerializedName("customer_list")
    public List<CustomerBean> customerList;
    /**
     * Matched by field name like secret; null when the JSON has no third array.
     */
    public List<ThirdBean> third;

    public String getAppId() {
        return appId;
    }

    public String getSecret() {
        return secret;
    }

    public String getHttpToken() {
        return httpToken;
    }

    public String getSdkHost() {
        return sdkHost;
    }

    public long getGameId() {
        return gameId;
    }

    public String getAppCustomer() {
        return appCustomer;
    }

    public String getJudgeUrl() {
        return judgeUrl;
    }

    public int getAutiAddictionStatus() {
        return autiAddictionStatus;
    }

    public List<CustomerBean> getCustomerList() {
        return customerList;
    }

    public List<ThirdBean> getThird() {
        return third;
    }

    /**
     * One login type, whether it is on, and the keys it needs.
     */
    public static class ThirdBean {
        public String type;
        /**
         * A login type counts as on only when this is true; a missing key leaves it false.
         */
        public boolean status;
        public ParamBean param;

        public String getType() {
            return type;
        }

        public boolean isStatus() {
            return status;
        }

        public ParamBean getParam() {
            return param;
        }
    }

    public static class ParamBean {
        @SerializedName("google_client_id")
        public String googleClientId;
        @SerializedName("facebook_app_id")
        public String facebookAppId;
        @SerializedName("twitter_key")
        public String twitterKey;
        @SerializedName("twitter_secret")
        public String twitterSecret;
        @SerializedName("line_channel_id")
        public String lineChannelId;
        @SerializedName("wx_app_id")
        public String wxAppId;
        @SerializedName("aliyun_secret")
        public String aliyunSecret;

        public String getGoocleClientId() {
            return googleClientId;
        }

        public String getFacebookAppId() {
            return facebookAppId;
        }

        public String getTwitterKey() {
            return twitterKey;
        }

        public String getTwitterSecret() {
            return twitterSecret;
        }

        public String getLineChannelId() {
            return lineChannelId;
        }

        public String getWxAppId() {
            return wxAppId;
        }

        public String getAliyunSercet() {
            return aliyunSecret;
        }
    }
}
