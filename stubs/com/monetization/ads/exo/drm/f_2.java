// Stand-in for the Yandex Mobile Ads SDK (not served): a DRM session and its event dispatcher.
package com.monetization.ads.exo.drm;

import standin.Recorded;

public class f_2 extends Recorded {
    public static class a_2 extends Recorded {
        public static void c(com.monetization.ads.exo.drm.f_2.a_2 self, com.monetization.ads.exo.drm.f_2 session) {
            Recorded.note(self, "c", session);
        }
        public static void a(com.monetization.ads.exo.drm.f_2.a_2 self, com.monetization.ads.exo.drm.f_2 session) {
            Recorded.note(self, "a", session);
        }
    }
}
