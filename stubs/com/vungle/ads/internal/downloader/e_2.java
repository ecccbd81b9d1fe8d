// Stand-in for the Vungle SDK (not served): an internal helper.
package com.vungle.ads.internal.downloader;

import standin.Recorded;

public class e_2 extends Recorded {
}
