// Stand-in for the Vungle SDK (not served): an asset loader and its request.
package com.vungle.ads.internal.load;

import standin.Recorded;

public class e_2 extends Recorded {
    public static void a(com.vungle.ads.internal.load.e_2.a_2 request, com.vungle.ads.internal.util.k_2 util, com.vungle.ads.internal.downloader.e_2 downloader, com.vungle.ads.internal.executor.h_2 executor) {
        Recorded.note(request, "a", util, downloader, executor);
    }
    public static class a_2 extends Recorded {
    }
}
