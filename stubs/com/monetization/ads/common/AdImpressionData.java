// Stand-in for the Yandex Mobile Ads SDK (not served): ad impression data.
package com.monetization.ads.common;

import standin.Recorded;

public class AdImpressionData extends Recorded {
}
