// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class fg0 extends Recorded {
    public static void b(com.yandex.mobile.ads.impl.fg0 self, String value) {
        Recorded.note(self, "b", value);
    }
}
