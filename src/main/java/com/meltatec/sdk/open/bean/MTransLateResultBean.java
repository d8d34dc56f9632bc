/*
 * Parcelable carrier for one translation: the source text, the translated result, the target
 * language code and a translation type, all strings. The Parcel constructor, readFromParcel and
 * writeToParcel share one field order.
 */
package com.meltatec.sdk.open.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MTransLateResultBean implements Parcelable {

    public String source;
    public String result;
    public String targetLanguageCode;
    public String translateType;


    public MTransLateResultBean() {
    }

    /**
     * Order must match writeToParcel: source, result, targetLanguageCode, translateType.
     */
    public MTransLateResultBean(Parcel in) {
        this.source = in.readString();
        this.result = in.readString();
        this.targetLanguageCode = in.readString();
        this.translateType = in.readString();
    }

    public String getResult() {
        return result;
    }

    public String getSource() {
        return source;
    }

    public String getTargetLanguageCode() {
        return targetLanguageCode;
    }

    public String getTranslateType() {
        return translateType;
    }

    /**
     * Same reading order as the constructor, but it overwrites the fields of an existing instance
     * instead of creating one.
     */
    public void readFromParcel(Parcel source) {
        this.source = source.readString();
        this.result = source.readString();
        this.targetLanguageCode = source.readString();
        this.translateType = source.readString();
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetLanguageCode(String targetLanguageCode) {
        this.targetLanguageCode = targetLanguageCode;
    }

    public void setTranslateType(String translateType) {
        this.translateType = translateType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order that both reading paths depend on.
        dest.writeString(this.source);
        dest.writeString(this.result);
        dest.writeString(this.targetLanguageCode);
        dest.writeString(this.translateType);
    }

    public static final Parcelable.Creator<MTransLateResultBean> CREATOR = new Parcelable.Creator<MTransLateResultBean>() {
        @Override
        public MTransLateResultBean createFromParcel(Parcel source) {
            return new MTransLateResultBean(source);
        }

        @Override
        public MTransLateResultBean[] newArray(int size) {
            return new MTransLateResultBean[size];
        }
    };
}
