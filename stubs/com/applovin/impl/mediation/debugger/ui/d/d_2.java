// Stand-in for the AppLovin SDK (not served): the debugger list click callback.
package com.applovin.impl.mediation.debugger.ui.d;

import standin.Recorded;

public class d_2 {
    public static interface a_2 {
        void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 section, com.applovin.impl.mediation.debugger.ui.d.c_2 item);
    }
}
