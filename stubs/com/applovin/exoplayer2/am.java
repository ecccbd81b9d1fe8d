// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): a player model type.
package com.applovin.exoplayer2;

import standin.Recorded;

public class am extends Recorded {
}
