// Stand-in for the PremiumHelper SDK's relaunch offer screen (not served).
package com.zipoapps.premiumhelper.ui.relaunch

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.Offer
import com.zipoapps.premiumhelper.PremiumHelper

open class RelaunchPremiumActivity : AppCompatActivity() {
    var offer: Offer? = null
    val premiumHelper: PremiumHelper = PremiumHelper.getInstance()
    var source: String = "relaunch"
}
