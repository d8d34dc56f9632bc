package com.meltatec.omgbase.bean;

/**
 * An account a third-party login plugin authorized: its open id and token.
 */
public class OMAccountBean {
    public String openId;
    public String token;
    public String name;
    public String email;

    public OMAccountBean(String openId, String token, String name, String email) {
        this.openId = openId;
        this.token = token;
        this.name = name;
        this.email = email;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }
}
