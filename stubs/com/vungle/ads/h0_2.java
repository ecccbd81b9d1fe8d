// Stand-in for the Vungle SDK (not served): an impression tracker.
package com.vungle.ads;

import standin.Recorded;

public class h0_2 extends Recorded {
    public static void a(com.vungle.ads.h0_2 self, android.view.View view) {
        Recorded.note(self, "a", view);
    }
}
