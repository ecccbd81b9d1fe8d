// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): the player.
package com.applovin.exoplayer2;

import standin.Recorded;

public class an extends Recorded {
}
