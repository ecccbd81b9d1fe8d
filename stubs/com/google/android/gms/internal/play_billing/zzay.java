// Stand-in for the Play Billing library's logging protos (not served): the record encoder.
package com.google.android.gms.internal.play_billing;

import java.nio.charset.StandardCharsets;

public final class zzay {
    public static byte[] zzc(zzhe record) {
        return record.toString().getBytes(StandardCharsets.UTF_8);
    }
}
