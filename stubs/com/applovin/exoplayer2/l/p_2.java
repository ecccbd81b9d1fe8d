// Stand-in for the AppLovin (bundled ExoPlayer) SDK (not served): the listener set's event types.
package com.applovin.exoplayer2.l;

import standin.Recorded;

public class p_2 {
    public static interface a_2 {
        void invoke(Object listener);
    }
    public static interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
