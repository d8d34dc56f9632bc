/*
 * Handler classes here only store the message through l's constructor: y and ag give empty a(o)
 * bodies, and every other class inherits one of them without overriding it.
 */
package com.vivo.push.c;

/**
 * Stand-in for the vivo push SDK's command handlers that af builds from a message's code. No push
 * service runs here, so each handler has nothing to do.
 */
public abstract class y extends com.vivo.push.l {
    public y(com.vivo.push.o message) {
        super(message);
    }

    @Override
    public void a(com.vivo.push.o message) {
    }
}

class ag extends com.vivo.push.l {
    ag(com.vivo.push.o message) {
        super(message);
    }

    @Override
    public void a(com.vivo.push.o message) {
    }
}

class c_2 extends ag {
    c_2(com.vivo.push.o message) {
        super(message);
    }
}

class a_2 extends ag {
    a_2(com.vivo.push.o message) {
        super(message);
    }
}

class ah extends ag {
    ah(com.vivo.push.o message) {
        super(message);
    }
}

class z extends y {
    z(com.vivo.push.o message) {
        super(message);
    }
}

class h_2 extends y {
    h_2(com.vivo.push.o message) {
        super(message);
    }
}

class p extends y {
    p(com.vivo.push.o message) {
        super(message);
    }
}

class r extends y {
    r(com.vivo.push.o message) {
        super(message);
    }
}

class u extends y {
    u(com.vivo.push.o message) {
        super(message);
    }
}

class w extends y {
    w(com.vivo.push.o message) {
        super(message);
    }
}

class n extends y {
    n(com.vivo.push.o message) {
        super(message);
    }
}

class l extends y {
    l(com.vivo.push.o message) {
        super(message);
    }
}

class g_2 extends y {
    g_2(com.vivo.push.o message) {
        super(message);
    }
}

class d_2 extends y {
    d_2(com.vivo.push.o message) {
        super(message);
    }
}

class ac extends y {
    ac(com.vivo.push.o message) {
        super(message);
    }
}

class ae extends y {
    ae(com.vivo.push.o message) {
        super(message);
    }
}

class k_2 extends y {
    k_2(com.vivo.push.o message) {
        super(message);
    }
}
