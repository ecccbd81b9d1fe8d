// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class et0 extends Recorded {
    public static void d(com.yandex.mobile.ads.impl.et0 self, com.yandex.mobile.ads.impl.rf1 value) {
        Recorded.note(self, "d", value);
    }
}
