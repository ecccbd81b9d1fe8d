// Stand-in for the Vungle SDK (not served): the impression listener.
package com.vungle.ads.internal;

import standin.Recorded;

public class h_2 {
    public static interface b_2 {
        void onImpression(android.view.View view);
    }
}
