// Stand-in for the Play Billing library's logging protos (not served): the client info builder.
package com.google.android.gms.internal.play_billing;

public final class zzgt {
    private final String packageName;
    private int value;

    zzgt(zzgu from) {
        packageName = from.packageName;
        value = from.value;
    }

    public zzgt zzl(int value) {
        this.value = value;
        return this;
    }

    public Object zzf() {
        return new zzgu(packageName, value);
    }
}
