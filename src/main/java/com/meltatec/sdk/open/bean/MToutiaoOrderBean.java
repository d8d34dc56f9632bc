/*
 * Carries a Toutiao order between Android components as a Parcel, holding an SDK order object and
 * four strings. The Parcel constructor reads the fields in the very order writeToParcel writes
 * them, and CREATOR exposes that constructor to Android's unparceling.
 */
package com.meltatec.sdk.open.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltatec.sdk.bean.OMOrderBean;

/**
 * A Toutiao order: the SDK's order and open id, and the Toutiao app and order ids the game fills in.
 */
public class MToutiaoOrderBean implements Parcelable {
    public OMOrderBean omOrderBean;
    public String sdkOrderId;
    public String sdkOpenId;
    public String toutiaoAppId;
    public String toutiaoOrderId;

    /**
     * Leaves every field null for the setters to fill.
     */
    public MToutiaoOrderBean() {
    }

    /**
     * Must read in the same order writeToParcel writes; a swapped pair would silently mix up the
     * Toutiao and SDK ids.
     */
    public MToutiaoOrderBean(Parcel in) {
        // Uses OMOrderBean's class loader so the nested object can be rebuilt; a null written by
        // writeParcelable reads back as null.
        this.omOrderBean = in.readParcelable(OMOrderBean.class.getClassLoader());
        this.sdkOrderId = in.readString();
        this.sdkOpenId = in.readString();
        this.toutiaoAppId = in.readString();
        this.toutiaoOrderId = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR; without it unparceling fails.
     */
    public static final Creator<MToutiaoOrderBean> CREATOR = new Creator<MToutiaoOrderBean>() {
        @Override
        public MToutiaoOrderBean createFromParcel(Parcel in) {
            return new MToutiaoOrderBean(in);
        }

        @Override
        public MToutiaoOrderBean[] newArray(int size) {
            return new MToutiaoOrderBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(omOrderBean, flags);
        dest.writeString(sdkOrderId);
        dest.writeString(sdkOpenId);
        dest.writeString(toutiaoAppId);
        dest.writeString(toutiaoOrderId);
    }

    @Override
    public int describeContents() {
        // 0: nothing here holds a file descriptor.
        return 0;
    }

    public OMOrderBean getOmOrderBean() {
        return omOrderBean;
    }

    public void setOmOrderBean(OMOrderBean omOrderBean) {
        this.omOrderBean = omOrderBean;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }

    public String getToutiaoAppId() {
        return toutiaoAppId;
    }

    public void setToutiaoAppId(String toutiaoAppId) {
        this.toutiaoAppId = toutiaoAppId;
    }

    public String getToutiaoOrderId() {
        return toutiaoOrderId;
    }

    public void setToutiaoOrderId(String toutiaoOrderId) {
        this.toutiaoOrderId = toutiaoOrderId;
    }
}
