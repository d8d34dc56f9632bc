/*
 * Carries a game purchase request (server, role, item name and id, amount, currency and an
 * extension string) and moves it between components as a Parcelable. Parcels carry no field names,
 * so the seven strings are read back purely by position. The Parcel constructor and writeToParcel
 * must therefore keep one order, which differs from declaration order: payAmount and payCurrency
 * come before extend. getAmountFen turns the decimal yuan string into whole fen.
 */
package com.meltatec.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class OMOrderBean implements Parcelable {
    /**
     * 自己游戏拥有的区服id
     */
    public String serverId;
    /**
     * 角色
     */
    public String playerId;
    /**
     * 商品名称
     */
    public String purchaseName;
    /**
     * 要购买的商品id
     */
    public String purchaseId;
    /**
     * 扩展字段
     */
    public String extend;
    /**
     * 货币单位（元）：购买的金额
     */
    public String payAmount;
    /**
     * 货币：购买的货币
     */
    public String payCurrency;

    public OMOrderBean() {
        super();
    }

    /**
     * Reads in exactly the order writeToParcel writes. A mismatch would not fail, but would
     * silently put values into the wrong fields.
     */
    public OMOrderBean(Parcel source) {
        super();
        this.serverId = source.readString();
        this.playerId = source.readString();
        this.purchaseName = source.readString();
        this.purchaseId = source.readString();
        this.payAmount = source.readString();
        this.payCurrency = source.readString();
        this.extend = source.readString();

    }

    /**
     * Parcelable requires this static field named CREATOR, which is used to rebuild single
     * instances and arrays from a Parcel.
     */
    public static final Creator<OMOrderBean> CREATOR = new Creator<OMOrderBean>() {
        @Override
        public OMOrderBean createFromParcel(Parcel in) {
            return new OMOrderBean(in);
        }

        @Override
        public OMOrderBean[] newArray(int size) {
            return new OMOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将金额转换为以分为单位
     */
    public int getAmountFen() {
        // new BigDecimal throws NullPointerException on a null payAmount and NumberFormatException
        // on non-numeric text. setScale(2) with no rounding mode throws ArithmeticException if
        // rounding is needed: "6" becomes 6.00, "1.500" becomes 1.50, but "1.005" throws.
        BigDecimal amountF = new BigDecimal(getPayAmount()).setScale(2);
        // For example 6.00 × 100 = 600.00, and intValue gives 600. intValue keeps only the low 32
        // bits, so amounts above 21474836.47 yuan wrap around.
        return amountF.multiply(new BigDecimal(100)).intValue();
    }

    public String getExtend() {
        return extend;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout, so keep it identical to the Parcel constructor.
        dest.writeString(this.serverId);
        dest.writeString(this.playerId);
        dest.writeString(this.purchaseName);
        dest.writeString(this.purchaseId);
        dest.writeString(this.payAmount);
        dest.writeString(this.payCurrency);
        dest.writeString(this.extend);
    }
}
