// Stand-in for the AppLovin SDK (not served): a debugger list section.
package com.applovin.impl.mediation.debugger.ui.d;

import standin.Recorded;

public class a_2 extends Recorded {
}
