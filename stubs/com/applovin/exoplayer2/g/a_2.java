// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): metadata.
package com.applovin.exoplayer2.g;

import standin.Recorded;

public class a_2 extends Recorded {
}
