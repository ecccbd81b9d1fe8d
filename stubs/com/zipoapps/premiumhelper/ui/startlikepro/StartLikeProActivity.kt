// Stand-in for the PremiumHelper SDK's onboarding offer screen (not served).
package com.zipoapps.premiumhelper.ui.startlikepro

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.Offer

open class StartLikeProActivity : AppCompatActivity() {
    /** The offer shown, if one was loaded. */
    @JvmField
    var c: Offer? = null

    /** Closes the screen. */
    fun l() {
        finish()
    }
}
