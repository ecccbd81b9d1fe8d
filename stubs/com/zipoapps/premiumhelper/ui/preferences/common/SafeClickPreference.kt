// Stand-in for the PremiumHelper SDK's double-click-safe preference (not served).
package com.zipoapps.premiumhelper.ui.preferences.common

import android.content.Context
import androidx.preference.Preference

open class SafeClickPreference(context: Context) : Preference(context) {
    var lastClickTime = 0L
}
