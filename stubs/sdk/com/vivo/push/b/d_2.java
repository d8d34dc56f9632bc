package com.vivo.push.b;

import com.vivo.push.o;

/**
 * Stand-in for the vivo push SDK's switch command (code 100): whether push is being turned on.
 */
public class d_2 extends o {
    private final boolean on;

    public d_2(boolean on) {
        super(100);
        this.on = on;
    }

    public boolean d() {
        return on;
    }
}
