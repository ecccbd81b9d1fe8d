// Stand-in for the AppLovin SDK (not served): the mediation debugger screens.
package com.applovin.impl.mediation.debugger.ui.a;

import standin.Recorded;

public class d_2 extends Recorded {
    public static void b(com.applovin.impl.mediation.debugger.b.a.a_2 adUnit, com.applovin.impl.sdk.o_2 sdk, com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity activity) {
        Recorded.note(adUnit, "b", sdk, activity);
    }
    public static void c(com.applovin.impl.mediation.debugger.b.a.a_2 adUnit, com.applovin.impl.sdk.o_2 sdk, com.applovin.mediation.MaxDebuggerAdUnitDetailActivity activity) {
        Recorded.note(adUnit, "c", sdk, activity);
    }
    public static void d(com.applovin.impl.mediation.debugger.ui.a.d_2 self, java.util.List<?> items, com.applovin.impl.sdk.o_2 sdk, com.applovin.impl.mediation.debugger.ui.d.a_2 section, com.applovin.impl.mediation.debugger.ui.d.c_2 item) {
        Recorded.note(self, "d", items, sdk, section, item);
    }
}
