package com.vivo.push;

/**
 * Stand-in for the vivo push SDK's command message: it carries the command code.
 */
public class o {
    private final int code;

    public o(int code) {
        this.code = code;
    }

    public int b() {
        return code;
    }
}
