// Stand-in for the Vungle SDK (not served): an ad loader.
package com.vungle.ads.internal.load;

import standin.Recorded;

public class c_2 extends Recorded {
    public static void a(com.vungle.ads.internal.load.c_2 self) {
        Recorded.note(self, "a");
    }
}
