// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class zc1 extends Recorded {
    public static void c(com.yandex.mobile.ads.impl.zc1 self, com.yandex.mobile.ads.impl.gi1 value) {
        Recorded.note(self, "c", value);
    }
}
