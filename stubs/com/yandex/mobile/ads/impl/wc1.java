// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class wc1 extends Recorded {
    public static void f(com.yandex.mobile.ads.impl.s5_2 value, com.yandex.mobile.ads.impl.wc1 self) {
        Recorded.note(self, "f", value);
    }
}
