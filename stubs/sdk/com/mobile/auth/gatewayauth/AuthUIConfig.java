// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth;

/**
 * Look of the auth page. The stand-in page keeps what changes its behaviour or content (privacy
 * link and checkbox, logo, orientation); offsets, sizes, colours and hidden bars only place things
 * on the real page, and the vendor prefix and suffix wrap the carrier's own terms, which the
 * stand-in page doesn't show, so those setters keep nothing.
 */
public class AuthUIConfig {
    String privacyName;
    String privacyUrl;
    boolean privacyState;
    boolean checkboxHidden;
    String logoImgPath;
    int screenOrientation = -1;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyName = name;
            config.privacyUrl = url;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            config.checkboxHidden = hidden;
            return this;
        }

        public Builder setLogoImgPath(String drawableName) {
            config.logoImgPath = drawableName;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            config.screenOrientation = orientation;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoOffsetY(int dp) {
            return this;
        }

        public Builder setLogoWidth(int dp) {
            return this;
        }

        public Builder setLogoHeight(int dp) {
            return this;
        }

        public Builder setNumFieldOffsetY(int dp) {
            return this;
        }

        public Builder setLogBtnOffsetY(int dp) {
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int dp) {
            return this;
        }

        public Builder setPrivacyMargin(int dp) {
            return this;
        }

        public Builder setLogBtnWidth(int dp) {
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
