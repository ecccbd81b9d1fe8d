// Stand-in for a helper of the Google Mobile Ads SDK (not served): linear interpolation.
package com.google.android.gms.internal.ads;

public final class a_2 {
    /** Returns start + (end - start) * fraction, called as d(end, start, fraction, start). */
    public static float d(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
