// Stand-in for the Vungle SDK (not served): the platform helper.
package com.vungle.ads.internal.platform;

import standin.Recorded;

public class a_2 extends Recorded {
    public static void a(com.vungle.ads.internal.platform.a_2 self, app.util.ValueConsumer consumer) {
        Recorded.note(self, "a", consumer);
    }
}
