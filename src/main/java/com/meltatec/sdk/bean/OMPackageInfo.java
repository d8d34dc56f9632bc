/*
 * Gson-mapped identity of the running app: package name, app id, and channel name and id, with a
 * toString for logging. Each field reads from its own snake_case key, and the getters and setters
 * only pass values through.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class OMPackageInfo {

    @SerializedName("app_package_name")
    public String appPackageName;
    @SerializedName("app_id")
    public String appId;
    /**
     * The field is appChannelName but its JSON key is app_channel, and toString labels it
     * appChannel.
     */
    @SerializedName("app_channel")
    public String appChannelName;
    @SerializedName("app_channel_id")
    public String appChannelId;

    public String getAppChannelId() {
        return appChannelId;
    }

    public String getAppChannelName() {
        return appChannelName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppChannelId(String appChannelId) {
        this.appChannelId = appChannelId;
    }

    public void setAppChannelName(String appChannelName) {
        this.appChannelName = appChannelName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    @Override
    public String toString() {
        return "OMPackageInfo{" +
                "appPackageName='" + appPackageName + '\'' +
                ", appId='" + appId + '\'' +
                ", appChannel='" + appChannelName + '\'' +
                ", appChannelId='" + appChannelId + '\'' +
                '}';
    }
}
