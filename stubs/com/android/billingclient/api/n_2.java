// Stand-in for the Play Billing library (not served): the billing logger type.
package com.android.billingclient.api;

public interface n_2 {
}
