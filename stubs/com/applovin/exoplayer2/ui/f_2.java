// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): a player control view.
package com.applovin.exoplayer2.ui;

import standin.Recorded;

public class f_2 extends Recorded {
    public void b() {
        Recorded.note(this, "b");
    }
}
