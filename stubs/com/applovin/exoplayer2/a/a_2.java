// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): the analytics collector: each event hands itself to the listener.
package com.applovin.exoplayer2.a;

import standin.Recorded;

public class a_2 extends Recorded {
    public static void G(com.applovin.exoplayer2.a.b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 arg0, com.applovin.exoplayer2.a.b_2 listener) {
        listener.onEvent("G", eventTime, arg0);
    }
    public static void B(com.applovin.exoplayer2.a.b_2.a_2 eventTime, com.applovin.exoplayer2.ac arg0, com.applovin.exoplayer2.a.b_2 listener) {
        listener.onEvent("B", eventTime, arg0);
    }
    public static void H(com.applovin.exoplayer2.a.b_2.a_2 eventTime, String arg0, com.applovin.exoplayer2.a.b_2 listener) {
        listener.onEvent("H", eventTime, arg0);
    }
    public static void e(com.applovin.exoplayer2.a.b_2.a_2 eventTime, Exception arg0, com.applovin.exoplayer2.a.b_2 listener) {
        listener.onEvent("e", eventTime, arg0);
    }
    public static void f(com.applovin.exoplayer2.a.b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 arg0, com.applovin.exoplayer2.a.b_2 listener) {
        listener.onEvent("f", eventTime, arg0);
    }
    public static void V(com.applovin.exoplayer2.a.b_2.a_2 eventTime, com.applovin.exoplayer2.h.m_2 arg0, com.applovin.exoplayer2.a.b_2 listener) {
        listener.onEvent("V", eventTime, arg0);
    }
    public static void S(com.applovin.exoplayer2.a.b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 arg0, com.applovin.exoplayer2.a.b_2 listener) {
        listener.onEvent("S", eventTime, arg0);
    }
    public static void W(com.applovin.exoplayer2.a.b_2.a_2 eventTime, com.applovin.exoplayer2.am arg0, com.applovin.exoplayer2.a.b_2 listener) {
        listener.onEvent("W", eventTime, arg0);
    }
    public static void c0(com.applovin.exoplayer2.a.b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 arg0, com.applovin.exoplayer2.a.b_2 listener) {
        listener.onEvent("c0", eventTime, arg0);
    }
    public static void b0(com.applovin.exoplayer2.a.b_2.a_2 eventTime, com.applovin.exoplayer2.a.b_2 listener) {
        listener.onEvent("b0", eventTime);
    }
    public static void U(com.applovin.exoplayer2.a.b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 arg0, com.applovin.exoplayer2.h.m_2 arg1, com.applovin.exoplayer2.a.b_2 listener) {
        listener.onEvent("U", eventTime, arg0, arg1);
    }
    public static void q(com.applovin.exoplayer2.a.a_2 collector, com.applovin.exoplayer2.an player, com.applovin.exoplayer2.a.b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {
        listener.onEvent("q", collector, player, flags);
    }
    public static void x(com.applovin.exoplayer2.a.a_2 collector) {
        Recorded.note(collector, "x");
    }
}
