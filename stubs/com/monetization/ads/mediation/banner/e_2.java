// Stand-in for the Yandex Mobile Ads SDK (not served): the mediated banner loader.
package com.monetization.ads.mediation.banner;

import standin.Recorded;

public class e_2 {
    public static void b(com.monetization.ads.mediation.banner.d_2 banner) {
        Recorded.note(banner, "b");
    }
}
