// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): the analytics listener and its event time.
package com.applovin.exoplayer2.a;

import standin.Recorded;

public interface b_2 {
    void onEvent(String method, Object... args);
    public static class a_2 extends Recorded {
    }
}
