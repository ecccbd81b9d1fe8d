// Stand-in for the Yandex Mobile Ads SDK (not served): a model type.
package com.yandex.mobile.ads.impl;

import standin.Recorded;

public class s5_2 extends Recorded {
}
