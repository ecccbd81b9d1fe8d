// Stand-in for the AppLovin SDK (not served): the SDK core.
package com.applovin.impl.sdk;

import standin.Recorded;

public class o_2 extends Recorded {
}
