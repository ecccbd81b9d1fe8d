// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class sj extends Recorded {
    public static void d(com.yandex.mobile.ads.impl.sj self, com.yandex.mobile.ads.impl.z5_2 value) {
        Recorded.note(self, "d", value);
    }
}
