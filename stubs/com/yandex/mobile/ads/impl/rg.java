// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class rg extends Recorded {
    public static void b(com.yandex.mobile.ads.impl.rg self, com.yandex.mobile.ads.impl.m3_2 value) {
        Recorded.note(self, "b", value);
    }
}
