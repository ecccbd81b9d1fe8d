// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): a flag set.
package com.applovin.exoplayer2.l;

import standin.Recorded;

public class m_2 extends Recorded {
}
