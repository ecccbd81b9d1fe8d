// Stand-in for the PremiumHelper SDK's premium-locked preference (not served).
package com.zipoapps.premiumhelper.ui.preferences

import android.content.Context
import androidx.preference.Preference
import com.zipoapps.premiumhelper.PremiumUtils

open class PremiumPreference(context: Context) : Preference(context) {
    var userClickListener: OnPreferenceClickListener? = null

    fun isPremiumLocked(): Boolean = !PremiumUtils.hasActivePurchase()
}
