package com.vivo.push.b;

import com.vivo.push.o;

/**
 * Stand-in for the vivo push SDK's unregister command for a registration id.
 */
public class y extends o {
    public final String regId;

    public y(String regId) {
        super(2);
        this.regId = regId;
    }
}
