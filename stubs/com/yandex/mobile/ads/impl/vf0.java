// Stand-in for the Yandex Mobile Ads SDK (not served): an ad component.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class vf0 extends Recorded {
    public static void e(java.util.HashSet<?> set, com.yandex.mobile.ads.impl.mh0 value) {
        Recorded.note(value, "e", set);
    }
}
