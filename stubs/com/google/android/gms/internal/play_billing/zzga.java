// Stand-in for the Play Billing library's logging protos (not served): a billing event.
package com.google.android.gms.internal.play_billing;

public final class zzga {
    public final String name;

    public zzga(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "event=" + name;
    }
}
