// Stand-in for the Play Billing library (not served): the result of a billing call.
package com.android.billingclient.api;

/**
 * Holds only the code, where the library's result also carries a debug message.
 */
public final class BillingResult {
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
