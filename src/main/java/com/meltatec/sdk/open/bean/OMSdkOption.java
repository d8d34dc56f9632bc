/*
 * SDK startup options, assembled through the nested Builder and passed to sdkInit, which reads
 * isDebug for the logger and services. Each build call copies the builder's current values into a
 * new option; the fields stay public and the login UI type can still be changed afterwards.
 */
package com.meltatec.sdk.open.bean;

public class OMSdkOption {

    public boolean isDebug;
    public boolean isVerifyUserBeforeLogin;
    public MLoginUIType loginUIType;
    public boolean needRequestPermission;
    public String[] needPermissions;
    public boolean isOpenDeviceLevel = false;
    public boolean isShowVerifyCancel = false;
    public boolean isHideMinorTip = false;

    /**
     * Private, so instances come only from Builder.build; the permissions array reference is
     * assigned as is, not copied.
     */
    private OMSdkOption(Builder builder) {
        loginUIType = builder.loginUIType;
        isDebug = builder.isDebug;
        isVerifyUserBeforeLogin = builder.isVerifyUserBeforeLogin;
        needRequestPermission = builder.needRequestPermission;
        needPermissions = builder.needPermissions;
        isOpenDeviceLevel = builder.isOpenDeviceLevel;
        isShowVerifyCancel = builder.isShowVerifyCancel;
        isHideMinorTip = builder.isHideMinorTip;
    }

    public boolean isVerifyUserBeforeLogin() {
        return isVerifyUserBeforeLogin;
    }

    /**
     * The only setter, so the login UI type can change after build.
     */
    public void setLoginUIType(MLoginUIType loginUIType) {
        this.loginUIType = loginUIType;
    }

    public MLoginUIType getLoginUIType() {
        return loginUIType;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isNeedRequestPermission() {
        return needRequestPermission;
    }

    /**
     * Null unless the builder was given an array.
     */
    public String[] getNeedPermissions() {
        return needPermissions;
    }

    public boolean isOpenDeviceLevel() {
        return isOpenDeviceLevel;
    }

    public boolean isShowVerifyCancel() {
        return isShowVerifyCancel;
    }

    public boolean isHideMinorTip() {
        return isHideMinorTip;
    }

    // 建造者模式
    public static class Builder {
        /**
         * Defaults: every flag false, login UI DEFAULT and no permissions array.
         */
        public boolean isDebug = false;
        public boolean isVerifyUserBeforeLogin = false;
        public MLoginUIType loginUIType = MLoginUIType.DEFAULT;
        public boolean needRequestPermission = false;
        /**
         * Stays null when needPermissions is never called.
         */
        public String[] needPermissions;
        public boolean isOpenDeviceLevel = false;
        public boolean isShowVerifyCancel = false;
        public boolean isHideMinorTip = false;

        public Builder loginUIType(MLoginUIType loginUIType) {
            this.loginUIType = loginUIType;
            return this;
        }

        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder isVerifyUserBeforeLogin(boolean isVerifyUserBeforeLogin) {
            this.isVerifyUserBeforeLogin = isVerifyUserBeforeLogin;
            return this;
        }

        public Builder needRequestPermission(boolean needRequestPermission) {
            this.needRequestPermission = needRequestPermission;
            return this;
        }

        public Builder needPermissions(String[] needPermissions) {
            this.needPermissions = needPermissions;
            return this;
        }

        public Builder isOpenDeviceLevel(boolean isOpenDeviceLevel) {
            this.isOpenDeviceLevel = isOpenDeviceLevel;
            return this;
        }

        public Builder isShowVerifyCancel(boolean isShowVerifyCancel) {
            this.isShowVerifyCancel = isShowVerifyCancel;
            return this;
        }

        public Builder isHideMinorTip(boolean isHideMinorTip) {
            this.isHideMinorTip = isHideMinorTip;
            return this;
        }

        /**
         * Each call returns a new option from the builder's current values, so one builder can
         * produce several options.
         */
        public OMSdkOption build (){
            return new OMSdkOption(this);
        }
    }
}
