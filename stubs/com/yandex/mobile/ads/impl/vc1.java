// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class vc1 extends Recorded {
    public static void c(com.yandex.mobile.ads.impl.vc1 self, com.yandex.mobile.ads.impl.m3_2 value) {
        Recorded.note(self, "c", value);
    }
}
