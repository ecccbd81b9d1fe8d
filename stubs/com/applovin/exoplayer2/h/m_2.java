// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): media load data.
package com.applovin.exoplayer2.h;

import standin.Recorded;

public class m_2 extends Recorded {
}
