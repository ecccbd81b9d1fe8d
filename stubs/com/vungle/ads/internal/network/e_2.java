// Stand-in for the Vungle SDK (not served): a network client.
package com.vungle.ads.internal.network;

import standin.Recorded;

public class e_2 extends Recorded {
    public static void a(com.vungle.ads.internal.network.e_2 self, String value) {
        Recorded.note(self, "a", value);
    }
}
