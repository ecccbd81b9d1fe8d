// Stand-in for the Vungle SDK (not served): an ad web client.
package com.vungle.ads.internal.ui;

import standin.Recorded;

public class e_2 extends Recorded {
    public static void b(com.vungle.ads.internal.ui.e_2 self, android.webkit.WebView webView) {
        Recorded.note(self, "b", webView);
    }
}
