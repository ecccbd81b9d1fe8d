// Stand-in for the Play Billing library's logging protos (not served): the client info carried by every record.
package com.google.android.gms.internal.play_billing;

public final class zzgu {
    public final String packageName;
    public final int value;

    public zzgu(String packageName, int value) {
        this.packageName = packageName;
        this.value = value;
    }

    /** A builder that starts from this client info. */
    public zzgt zzi() {
        return new zzgt(this);
    }

    @Override
    public String toString() {
        return "client=" + packageName + ",value=" + value;
    }
}
