// Stand-in for an internal switch of the AMap location SDK, called once before the client is made
// (MainActivity.initLocation). Its meaning is not known from the callers, and the stand-in client
// has nothing it could switch, so it does nothing.
package com.loc;

public final class p_2 {
    private p_2() {
    }

    public static void a(boolean value) {
    }
}
