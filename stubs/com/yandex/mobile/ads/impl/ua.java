// Stand-in for the Yandex Mobile Ads SDK (not served): the bundled player's analytics listener and its event time.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public interface ua {
    void onEvent(String method, Object... args);
    public static class a_2 extends Recorded {
    }
}
