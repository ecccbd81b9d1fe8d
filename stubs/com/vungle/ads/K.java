// Stand-in for the Vungle SDK (not served): a base ad.
package com.vungle.ads;

import standin.Recorded;

public class K extends Recorded {
    public static class b {
        public static void b(com.vungle.ads.K self) {
            Recorded.note(self, "b");
        }
        public static void d(com.vungle.ads.K self) {
            Recorded.note(self, "d");
        }
        public static void f(com.vungle.ads.K self) {
            Recorded.note(self, "f");
        }
        public static void c(com.vungle.ads.K self, com.vungle.ads.i0_2 event) {
            Recorded.note(self, "c", event);
        }
    }
}
