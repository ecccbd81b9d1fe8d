// Stand-in for the PremiumHelper SDK's support mail (not served): mails the VIP address while a
// purchase is active and one is set, else the support address.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import com.zipoapps.premiumhelper.PremiumUtils

object ContactSupport {
    @JvmStatic
    fun sendEmail(activity: Activity, email: String, vipEmail: String?) {
        k_2.e(activity, if (PremiumUtils.hasActivePurchase() && !vipEmail.isNullOrEmpty()) vipEmail else email, null)
    }
}
