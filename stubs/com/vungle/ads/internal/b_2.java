// Stand-in for the Vungle SDK (not served): an ad internal.
package com.vungle.ads.internal;

import standin.Recorded;

public class b_2 extends Recorded {
    public static class a {
        public static void a(com.vungle.ads.internal.b_2 self) {
            Recorded.note(self, "a");
        }
        public static void b(com.vungle.ads.internal.b_2 self) {
            Recorded.note(self, "b");
        }
        public static void f(com.vungle.ads.internal.b_2 self) {
            Recorded.note(self, "f");
        }
        public static void e(com.vungle.ads.internal.b_2 self, com.vungle.ads.i0_2 event) {
            Recorded.note(self, "e", event);
        }
    }
}
