// Stand-in for the Vungle SDK (not served): an ad internal.
package com.vungle.ads.internal;

import standin.Recorded;

public class j_2 extends Recorded {
    public static void d(com.vungle.ads.internal.j_2 self) {
        Recorded.note(self, "d");
    }
}
