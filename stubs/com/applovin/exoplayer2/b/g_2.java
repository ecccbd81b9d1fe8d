// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): the audio renderer event dispatcher.
package com.applovin.exoplayer2.b;

import standin.Recorded;

public class g_2 {
    public static class a_2 extends Recorded {
        public static void a(com.applovin.exoplayer2.b.g_2.a_2 self, String value) {
            Recorded.note(self, "a", value);
        }
        public static void e(com.applovin.exoplayer2.b.g_2.a_2 self, com.applovin.exoplayer2.c.e_2 counters) {
            Recorded.note(self, "e", counters);
        }
    }
}
