// Stand-in for the Google Mobile Ads SDK (not served): the paid-impression callback.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
