// Stand-in for the AppLovin SDK (not served): a debugger list item.
package com.applovin.impl.mediation.debugger.ui.d;

import standin.Recorded;

public class c_2 extends Recorded {
}
