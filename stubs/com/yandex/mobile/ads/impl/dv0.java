// Stand-in for the Yandex Mobile Ads SDK (not served): a string callback.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class dv0 {
    public static interface a_2 {
        void a(String value);
    }
}
