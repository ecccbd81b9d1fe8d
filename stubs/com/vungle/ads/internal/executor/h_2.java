// Stand-in for the Vungle SDK (not served): an internal helper.
package com.vungle.ads.internal.executor;

import standin.Recorded;

public class h_2 extends Recorded {
}
