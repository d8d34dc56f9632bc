package com.vivo.push.b;

import com.vivo.push.o;

/**
 * Stand-in for the vivo push SDK's register command.
 */
public class f_2 extends o {
    public f_2() {
        super(1);
    }
}
