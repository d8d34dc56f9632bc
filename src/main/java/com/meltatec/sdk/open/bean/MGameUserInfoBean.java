/*
 * Parcelable holder for one player's game profile, with server, role, level, VIP, name, spend
 * totals and platform account ID, all kept as strings. The Parcel constructor, writeToParcel and
 * CREATOR must handle the eight fields in the same order.
 */
package com.meltatec.sdk.open.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MGameUserInfoBean implements Parcelable {
    public String serverId; //区服ID
    public String playerId; //游戏角色ID
    public String playerLevel; //游戏角色等级
    public String playerVip; //游戏角色VIP
    public String playerName; //游戏角色名
    public String allSpend; //累计总消费
    public String last30Spend; //最近30天累计消费
    public String accountId; //游戏平台自己的用户ID

    public MGameUserInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would shift
     * values into the wrong fields.
     */
    public MGameUserInfoBean(Parcel in) {
        this.serverId = in.readString();
        this.playerId = in.readString();
        this.playerLevel = in.readString();
        this.playerVip = in.readString();
        this.playerName = in.readString();
        this.allSpend = in.readString();
        this.last30Spend = in.readString();
        this.accountId = in.readString();
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAllSpend() {
        return allSpend;
    }

    public String getLast30Spend() {
        return last30Spend;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerLevel() {
        return playerLevel;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerVip() {
        return playerVip;
    }

    public String getServerId() {
        return serverId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAllSpend(String allSpend) {
        this.allSpend = allSpend;
    }

    public void setLast30Spend(String last30Spend) {
        this.last30Spend = last30Spend;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerLevel(String playerLevel) {
        this.playerLevel = playerLevel;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerVip(String playerVip) {
        this.playerVip = playerVip;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public int describeContents() {
        // Zero, since only strings are written and no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format shared with the Parcel constructor; add new fields at the
        // same position in both.
        dest.writeString(this.serverId);
        dest.writeString(this.playerId);
        dest.writeString(this.playerLevel);
        dest.writeString(this.playerVip);
        dest.writeString(this.playerName);
        dest.writeString(this.allSpend);
        dest.writeString(this.last30Spend);
        dest.writeString(this.accountId);
    }

    @Override
    public String toString() {
        // Lists all eight fields; a null field is printed as the text null.
        return "MGameUserInfoBean{" +
                "serverId='" + serverId + '\'' +
                ", playerId='" + playerId + '\'' +
                ", playerLevel='" + playerLevel + '\'' +
                ", playerVip='" + playerVip + '\'' +
                ", playerName='" + playerName + '\'' +
                ", allSpend='" + allSpend + '\'' +
                ", last30Spend='" + last30Spend + '\'' +
                ", accountId='" + accountId + '\'' +
                '}';
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<MGameUserInfoBean> CREATOR = new Parcelable.Creator<MGameUserInfoBean>() {
        @Override
        public MGameUserInfoBean createFromParcel(Parcel source) {
            return new MGameUserInfoBean(source);
        }

        @Override
        public MGameUserInfoBean[] newArray(int size) {
            return new MGameUserInfoBean[size];
        }
    };
}
