/*
 * Factory methods that turn a push message into a new handler chosen by the integer from the
 * message's b(); a code without a case leaves the result null. a covers codes 0 to 12, 20, 100,
 * 101 and 2000 to 2015, with most 2000-range codes sharing the class used for 0. b returns type y
 * and covers 1 to 11, 20 and 2016, so 0, 12, 100, 101 and 2000 to 2015 give null there.
 */
package com.vivo.push.c;

public final class af {
    /**
     * Returns a new com.vivo.push.l built around pushMessage. Callers must handle null for
     * unlisted codes, such as 13 or 2016.
     */
    public static com.vivo.push.l a(com.vivo.push.o pushMessage) {
        com.vivo.push.l command = null;
        // b() is read once, and each case builds exactly one handler and breaks, so there is no
        // fall-through between different classes.
        switch (pushMessage.b()) {
            case 0:
                command = new ag(pushMessage);
                break;
            case 1:
                command = new z(pushMessage);
                break;
            case 2:
                command = new h_2(pushMessage);
                break;
            case 3:
                command = new p(pushMessage);
                break;
            case 4:
                command = new r(pushMessage);
                break;
            case 5:
                command = new u(pushMessage);
                break;
            case 6:
                command = new w(pushMessage);
                break;
            case 7:
                command = new n(pushMessage);
                break;
            case 8:
                command = new l(pushMessage);
                break;
            case 9:
                command = new g_2(pushMessage);
                break;
            case 10:
                command = new d_2(pushMessage);
                break;
            case 11:
                command = new ac(pushMessage);
                break;
            case 12:
                command = new f_2(pushMessage);
                break;
            case 20:
                command = new ae(pushMessage);
                break;
            case 100:
                command = new b(pushMessage);
                break;
            case 101:
                command = new c_2(pushMessage);
                break;
            // Fourteen codes share this case; 2006 and 2007 are the only codes from 2000 to 2015
            // with classes of their own.
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2008:
            case 2009:
            case 2010:
            case 2011:
            case 2012:
            case 2013:
            case 2014:
            case 2015:
                command = new ag(pushMessage);
                break;
            case 2006:
                command = new a_2(pushMessage);
                break;
            case 2007:
                command = new ah(pushMessage);
                break;
        }
        return command;
    }

    /**
     * Uses the same classes as a for codes 1 to 11 and 20. Example: code 3 builds a p in both
     * methods, while 2016 builds a k_2 here and gives null in a.
     */
    public static y b(com.vivo.push.o pushMessage) {
        y yVar = null;
        switch (pushMessage.b()) {
            case 1:
                yVar = new z(pushMessage);
                break;
            case 2:
                yVar = new h_2(pushMessage);
                break;
            case 3:
                yVar = new p(pushMessage);
                break;
            case 4:
                yVar = new r(pushMessage);
                break;
            case 5:
                yVar = new u(pushMessage);
                break;
            case 6:
                yVar = new w(pushMessage);
                break;
            case 7:
                yVar = new n(pushMessage);
                break;
            case 8:
                yVar = new l(pushMessage);
                break;
            case 9:
                yVar = new g_2(pushMessage);
                break;
            case 10:
                yVar = new d_2(pushMessage);
                break;
            case 11:
                yVar = new ac(pushMessage);
                break;
            case 20:
                yVar = new ae(pushMessage);
                break;
            case 2016:
                yVar = new k_2(pushMessage);
                break;
        }
        return yVar;
    }
}
