/*
 * Holds the game's purchase description as seven strings, set once by the constructor and read
 * through getters.
 */
package com.meltatec.sdk.open.bean;

/**
 * The game's order: what is bought, by which player on which server, for how much.
 */
public class OMOrderInfo {
    public String serverId;
    public String playerId;
    public String purchaseName;
    public String purchaseId;
    public String extend;
    /**
     * The amount is a string, passed on as given; nothing here parses or checks it.
     */
    public String payAmount;
    public String payCurrency;

    /**
     * All seven parameters are strings, so a swapped argument still compiles; keep the order
     * server, player, name, id, extend, amount, currency.
     */
    public OMOrderInfo(String serverId, String playerId, String purchaseName, String purchaseId,
                       String extend, String payAmount, String payCurrency) {
        this.serverId = serverId;
        this.playerId = playerId;
        this.purchaseName = purchaseName;
        this.purchaseId = purchaseId;
        this.extend = extend;
        this.payAmount = payAmount;
        this.payCurrency = payCurrency;
    }

    public String getServerId() {
        return serverId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public String getPurchaseId() {
        return purchaseId;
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
}
