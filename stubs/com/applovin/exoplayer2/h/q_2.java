// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): the media source event listener and its dispatcher.
package com.applovin.exoplayer2.h;

import standin.Recorded;

public interface q_2 {
    void onEvent(String method, Object... args);
    public static class a_2 extends Recorded {
        public static void e(com.applovin.exoplayer2.h.q_2.a_2 dispatcher, com.applovin.exoplayer2.h.q_2 listener, com.applovin.exoplayer2.h.j_2 info, com.applovin.exoplayer2.h.m_2 data) {
            listener.onEvent("e", dispatcher, info, data);
        }
    }
}
