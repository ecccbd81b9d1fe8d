// Stand-in for the Play Billing library's logging protos (not served): the billing settings record.
package com.google.android.gms.internal.play_billing;

public final class zzge {
    public final String settings;

    public zzge(String settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return "settings=" + settings;
    }
}
