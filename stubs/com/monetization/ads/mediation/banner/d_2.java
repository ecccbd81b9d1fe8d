// Stand-in for the Yandex Mobile Ads SDK (not served): a mediated banner.
package com.monetization.ads.mediation.banner;

import standin.Recorded;

public class d_2 extends Recorded {
}
