/*
 * Describes one selectable payment option: a type code, an icon URL and a display name. Gson
 * parses these from type_sm, ico_url and type_name, and the object can be passed as a Parcelable.
 * The Parcel constructor, readFromParcel and writeToParcel all use the order type, icon, name, so
 * changing one means changing all three.
 */
package com.meltatec.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OMPayItemBean implements Parcelable {
    @SerializedName("type_sm")
    public String type;
    @SerializedName("ico_url")
    public String icon;
    @SerializedName("type_name")
    public String name;

    public OMPayItemBean() {
        super();
    }

    public OMPayItemBean(Parcel in) {
        type = in.readString();
        icon = in.readString();
        name = in.readString();
    }

    public static final Creator<OMPayItemBean> CREATOR = new Creator<OMPayItemBean>() {
        @Override
        public OMPayItemBean createFromParcel(Parcel in) {
            return new OMPayItemBean(in);
        }

        @Override
        public OMPayItemBean[] newArray(int size) {
            return new OMPayItemBean[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Refills this existing instance in place using the same order as the Parcel constructor,
     * rather than creating a new object.
     */
    public void readFromParcel(Parcel in) {
        type = in.readString();
        icon = in.readString();
        name = in.readString();
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(icon);
        dest.writeString(name);
    }
}
