// Stand-in for the Yandex Mobile Ads SDK (not served): the bundled player's analytics collector.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class zu {
    public static void f0(com.yandex.mobile.ads.impl.ua.a_2 eventTime, Exception error, com.yandex.mobile.ads.impl.ua listener) {
        listener.onEvent("f0", eventTime, error);
    }
    public static void o(com.yandex.mobile.ads.impl.ua.a_2 eventTime, com.yandex.mobile.ads.impl.r32 value, com.yandex.mobile.ads.impl.ua listener) {
        listener.onEvent("o", eventTime, value);
    }
}
