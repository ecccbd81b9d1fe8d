// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class tj extends Recorded {
    public static void e(com.yandex.mobile.ads.impl.tj self, com.yandex.mobile.ads.impl.z5_2 value) {
        Recorded.note(self, "e", value);
    }
}
