// Stand-in for the AppLovin SDK (not served): a mediated ad unit.
package com.applovin.impl.mediation.debugger.b.a;

import standin.Recorded;

public class a_2 extends Recorded {
}
