/*
 * Holds the logged-in user's profile and session, parsed from JSON by Gson and passed between
 * components as a Parcelable. Most fields take their snake_case names as JSON keys, and only
 * isRegister is renamed. The integer flags is_yk and is_account are exposed as booleans by isYk
 * and isAccount, which return true only when the value is exactly 1. The Parcel constructor,
 * readFromParcel and writeToParcel share one field order, and the two booleans are stored as
 * single bytes.
 */
package com.meltatec.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OMUserBean implements Parcelable {

    public String head_img;
    public int is_yk;
    public int is_account;
    public String nick_name;
    public String user_id;
    public String user_token;
    public int authentication_status;
    public boolean age_status;

    @SerializedName("is_register")
    public boolean isRegister;

    public OMUserBean() {

    }

    /**
     * Strings, ints and bytes must be read at the same positions writeToParcel writes them. A
     * shifted read would mix fields up or misread the stream.
     */
    public OMUserBean(Parcel in) {
        head_img = in.readString();
        is_yk = in.readInt();
        is_account = in.readInt();
        nick_name = in.readString();
        user_id = in.readString();
        user_token = in.readString();
        authentication_status = in.readInt();
        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        age_status = in.readByte() != 0;
        isRegister = in.readByte() != 0;
    }

    public static final Creator<OMUserBean> CREATOR = new Creator<OMUserBean>() {
        @Override
        public OMUserBean createFromParcel(Parcel in) {
            return new OMUserBean(in);
        }

        @Override
        public OMUserBean[] newArray(int size) {
            return new OMUserBean[size];
        }
    };

    public int getAuthentication_status() {
        return authentication_status;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getIs_account() {
        return is_account;
    }

    public int getIs_yk() {
        return is_yk;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    /**
     * Only the value 1 counts, so 0, 2 and -1 all return false. isYk follows the same rule.
     */
    public boolean isAccount() {
        return is_account == 1;
    }

    public boolean isAge_status() {
        return age_status;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public boolean isYk() {
        return is_yk == 1;
    }

    /**
     * Uses the same sequence as the Parcel constructor to refill an existing instance in place.
     */
    public void readFromParcel(Parcel in) {
        head_img = in.readString();
        is_yk = in.readInt();
        is_account = in.readInt();
        nick_name = in.readString();
        user_id = in.readString();
        user_token = in.readString();
        authentication_status = in.readInt();
        age_status = in.readByte() != 0;
        isRegister = in.readByte() != 0;
    }

    public void setAge_status(boolean age_status) {
        this.age_status = age_status;
    }

    public void setAuthentication_status(int authentication_status) {
        this.authentication_status = authentication_status;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIs_account(int is_account) {
        this.is_account = is_account;
    }

    public void setIs_yk(int is_yk) {
        this.is_yk = is_yk;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    @Override
    public String toString() {
        // Prints the raw int flags as stored, not the results of isYk and isAccount.
        return "OMUserBean{" +
                "head_img='" + head_img + '\'' +
                ", is_yk=" + is_yk +
                ", is_account=" + is_account +
                ", nick_name='" + nick_name + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_token='" + user_token + '\'' +
                ", authentication_status=" + authentication_status +
                ", age_status=" + age_status +
                ", isRegister=" + isRegister +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(head_img);
        dest.writeInt(is_yk);
        dest.writeInt(is_account);
        dest.writeString(nick_name);
        dest.writeString(user_id);
        dest.writeString(user_token);
        dest.writeInt(authentication_status);
        // Each boolean is written as one byte and read back by comparing it with 0.
        dest.writeByte((byte) (age_status ? 1 : 0));
        dest.writeByte((byte) (isRegister ? 1 : 0));
    }
}
