// Stand-in for the Play Billing library (not served): the logger's transport holder; a marks the
// transport as failed, b is the transport the records go to.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhe;

import transport.Transport;

public final class p_2 {
    public boolean a;
    public Transport<zzhe> b;

    public void a(zzhe record) {
        if (a) {
            zzb.zzl("BillingLogger", "Skipping logging since initialization failed.", null);
            return;
        }
        b.send(record);
    }
}
