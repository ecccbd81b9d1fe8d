// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class ad1 extends Recorded {
    public static void b(com.yandex.mobile.ads.impl.ad1 self, com.monetization.ads.common.AdImpressionData value) {
        Recorded.note(self, "b", value);
    }
}
