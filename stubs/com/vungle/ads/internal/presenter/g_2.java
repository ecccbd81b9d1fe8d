// Stand-in for the Vungle SDK (not served): an ad presenter.
package com.vungle.ads.internal.presenter;

import standin.Recorded;

public class g_2 extends Recorded {
    public static void d(com.vungle.ads.internal.presenter.g_2 self) {
        Recorded.note(self, "d");
    }
    public static void f(com.vungle.ads.internal.presenter.g_2 self) {
        Recorded.note(self, "f");
    }
    public static void g(com.vungle.ads.internal.presenter.g_2 self) {
        Recorded.note(self, "g");
    }
}
