// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): the video renderer event dispatcher.
package com.applovin.exoplayer2.m;

import standin.Recorded;

public class n_2 {
    public static class a_2 extends Recorded {
        public static void g(com.applovin.exoplayer2.m.n_2.a_2 self, Exception error) {
            Recorded.note(self, "g", error);
        }
    }
}
