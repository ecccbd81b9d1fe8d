// Stand-in for the Vungle SDK (not served): an internal helper.
package com.vungle.ads.internal.util;

import standin.Recorded;

public class k_2 extends Recorded {
}
