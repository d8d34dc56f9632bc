/*
 * Holds the logged-in user handed to the game: id, nickname, token and account type, fixed by the
 * constructor.
 */
package com.meltatec.sdk.open.bean;

/**
 * The logged-in user as the game sees it. accountType is 0 for a visitor, 1 otherwise.
 */
public class OMUser {
    public String userId;
    public String nickName;
    public String token;
    /**
     * Only 0 and 1 are given a meaning here.
     */
    public int accountType;

    public OMUser(String userId, String nickName, String token, int accountType) {
        this.userId = userId;
        this.nickName = nickName;
        this.token = token;
        this.accountType = accountType;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    public int getAccountType() {
        return accountType;
    }

    @Override
    public String toString() {
        // Omits token, so logging this object does not print it.
        return "OMUser{userId=" + userId + ", nickName=" + nickName + ", accountType=" + accountType + "}";
    }
}
