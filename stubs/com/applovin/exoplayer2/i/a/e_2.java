// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): a callback type.
package com.applovin.exoplayer2.i.a;

import standin.Recorded;

public class e_2 extends Recorded {
}
