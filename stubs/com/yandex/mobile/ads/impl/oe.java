// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class oe {
    public static class a_2 extends Recorded {
        public static void c(com.yandex.mobile.ads.impl.oe.a_2 self, Exception error) {
            Recorded.note(self, "c", error);
        }
        public static void e(com.yandex.mobile.ads.impl.oe.a_2 self, String value) {
            Recorded.note(self, "e", value);
        }
    }
}
