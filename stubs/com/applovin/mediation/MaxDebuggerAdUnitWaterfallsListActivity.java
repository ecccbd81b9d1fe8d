// Stand-in for the AppLovin SDK (not served): a mediation debugger screen.
package com.applovin.mediation;

import standin.Recorded;

public class MaxDebuggerAdUnitWaterfallsListActivity extends android.app.Activity {
}
