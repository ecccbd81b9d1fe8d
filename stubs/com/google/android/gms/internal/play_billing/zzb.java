// Stand-in for the Play Billing library's logging protos (not served): the library's logger.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    public static void zzl(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
