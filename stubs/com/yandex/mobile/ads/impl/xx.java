// Stand-in for the Yandex Mobile Ads SDK (not served): an image loader.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class xx extends Recorded {
    public static void f(kotlin.jvm.internal.Ref.ObjectRef<?> ref, com.yandex.mobile.ads.impl.xx self, String url, android.widget.ImageView view) {
        Recorded.note(self, "f", ref, url, view);
    }
}
