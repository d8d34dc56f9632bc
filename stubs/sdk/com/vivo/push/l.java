package com.vivo.push;

import android.content.Context;

/**
 * Stand-in for the vivo push SDK's command handler base: it holds the message and the context the
 * handler works in.
 */
public abstract class l {
    public Context a;
    public final o b;

    public l(o message) {
        this.b = message;
    }

    public abstract void a(o message);
}
