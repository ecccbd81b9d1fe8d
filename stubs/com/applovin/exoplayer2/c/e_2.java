// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): decoder counters.
package com.applovin.exoplayer2.c;

import standin.Recorded;

public class e_2 extends Recorded {
}
