// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class rf extends Recorded {
    public static void f(com.yandex.mobile.ads.impl.rf self, com.yandex.mobile.ads.impl.m3_2 value) {
        Recorded.note(self, "f", value);
    }
}
