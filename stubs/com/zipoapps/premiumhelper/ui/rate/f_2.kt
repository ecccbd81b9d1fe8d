// Stand-in for the PremiumHelper SDK's rate helper (not served): shows its rate dialog.
package com.zipoapps.premiumhelper.ui.rate

import androidx.fragment.app.FragmentManager

class f_2 {
    var shownSource: String? = null

    fun showRateDialog(fragmentManager: FragmentManager, theme: Int, source: String?, listener: a_2?) {
        shownSource = source
        RateDialog().show(fragmentManager, "RATE_DIALOG")
    }

    /** Reports which rating UI ran. */
    fun interface a_2 {
        fun a(result: c_2)
    }

    enum class c_2 { NONE, DIALOG, IN_APP_REVIEW }
}
