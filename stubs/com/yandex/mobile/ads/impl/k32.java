// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class k32 {
    public static class a_2 extends Recorded {
        public static void g(com.yandex.mobile.ads.impl.k32.a_2 self, String value) {
            Recorded.note(self, "g", value);
        }
    }
}
