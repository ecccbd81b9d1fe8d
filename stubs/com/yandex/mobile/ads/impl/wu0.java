// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class wu0 extends Recorded {
    public static void b(com.yandex.mobile.ads.impl.wu0 self, String captured, String value) {
        Recorded.note(self, "b", captured, value);
    }
}
