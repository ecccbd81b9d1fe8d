// Stand-in for the Vungle SDK (not served): a banner ad.
package com.vungle.ads;

import standin.Recorded;

public class t_2 extends Recorded {
    public static class a {
        public static void e(com.vungle.ads.t_2 self) {
            Recorded.note(self, "e");
        }
        public static void f(com.vungle.ads.t_2 self) {
            Recorded.note(self, "f");
        }
        public static void g(com.vungle.ads.t_2 self) {
            Recorded.note(self, "g");
        }
    }
}
