// Stand-in for the AppLovin SDK (not served): a mediation debugger screen.
package com.applovin.mediation;

import standin.Recorded;

public class MaxDebuggerAdUnitDetailActivity extends android.app.Activity {
}
