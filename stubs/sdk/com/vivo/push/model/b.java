package com.vivo.push.model;

/**
 * Stand-in for the vivo push SDK's registration record: its app id.
 */
public class b {
    private final String appId;

    public b(String appId) {
        this.appId = appId;
    }

    public String a() {
        return appId;
    }
}
