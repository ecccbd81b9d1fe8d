// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class ty0 extends Recorded {
    public static void d(com.yandex.mobile.ads.impl.ty0 self, com.yandex.mobile.ads.impl.uy0 value) {
        Recorded.note(self, "d", value);
    }
}
