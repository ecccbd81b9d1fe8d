// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class ug extends Recorded {
    public static void b(com.yandex.mobile.ads.impl.ug self, com.yandex.mobile.ads.impl.z5_2 value) {
        Recorded.note(self, "b", value);
    }
}
