// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component and its model.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class il1 extends Recorded {
    public static void g(com.yandex.mobile.ads.impl.il1 self, com.yandex.mobile.ads.impl.il1.a_2 value) {
        Recorded.note(self, "g", value);
    }
    public static void i(com.yandex.mobile.ads.impl.il1 self, com.yandex.mobile.ads.impl.il1.a_2 value) {
        Recorded.note(self, "i", value);
    }
    public static class a_2 extends Recorded {
    }
}
