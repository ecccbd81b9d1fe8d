// Stand-in for the PremiumHelper SDK's support preference (not served).
package com.zipoapps.premiumhelper.ui.preferences.common

import android.content.Context
import androidx.preference.Preference

open class PremiumSupportPreference(context: Context, val supportEmail: String, val vipSupportEmail: String) : Preference(context)
