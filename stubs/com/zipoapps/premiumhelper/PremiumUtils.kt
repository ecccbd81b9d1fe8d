// Stand-in for the PremiumHelper SDK's static facade (not served): purchase state, unpaid unless
// a test sets it.
package com.zipoapps.premiumhelper

object PremiumUtils {
    @JvmStatic
    fun hasActivePurchase(): Boolean = PremiumHelper.getInstance().billing.purchaseStatus.value

    @JvmStatic
    fun getSupport(): PremiumHelper = PremiumHelper.getInstance()
}
