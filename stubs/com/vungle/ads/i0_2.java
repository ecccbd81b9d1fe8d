// Stand-in for the Vungle SDK (not served): an ad event.
package com.vungle.ads;

import standin.Recorded;

public class i0_2 extends Recorded {
}
