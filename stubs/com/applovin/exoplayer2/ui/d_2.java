// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): a player view.
package com.applovin.exoplayer2.ui;

import standin.Recorded;

public class d_2 extends Recorded {
    public static void b(com.applovin.exoplayer2.ui.d_2 self) {
        Recorded.note(self, "b");
    }
}
