// Stand-in for the Vungle SDK (not served): an ad view.
package com.vungle.ads;

import standin.Recorded;

public class r_2 extends Recorded {
    public static void b(com.vungle.ads.r_2 self) {
        Recorded.note(self, "b");
    }
}
