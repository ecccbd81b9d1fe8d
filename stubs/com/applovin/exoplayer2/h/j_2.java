// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): load event info.
package com.applovin.exoplayer2.h;

import standin.Recorded;

public class j_2 extends Recorded {
}
