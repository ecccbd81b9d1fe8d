// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class wm0 extends Recorded {
    public static void f(com.yandex.mobile.ads.impl.wm0 self, String value) {
        Recorded.note(self, "f", value);
    }
}
