// Stand-in for the Play Billing library's logging protos (not served): one log record and its builder.
package com.google.android.gms.internal.play_billing;

public final class zzhe {
    public final zzgu clientInfo;
    public final zzga event;
    public final zzge settings;

    private zzhe(zzgu clientInfo, zzga event, zzge settings) {
        this.clientInfo = clientInfo;
        this.event = event;
        this.settings = settings;
    }

    public static Builder zzy() {
        return new Builder();
    }

    @Override
    public String toString() {
        return clientInfo + ";" + (event != null ? event : settings);
    }

    public static final class Builder {
        private zzgu clientInfo;
        private zzga event;
        private zzge settings;

        public Builder zzn(zzgu clientInfo) {
            this.clientInfo = clientInfo;
            return this;
        }

        public Builder zzl(zzga event) {
            this.event = event;
            return this;
        }

        public Builder zzm(zzge settings) {
            this.settings = settings;
            return this;
        }

        public Object zzf() {
            return new zzhe(clientInfo, event, settings);
        }
    }
}
