// Stand-in for the PremiumHelper SDK's splash screen (not served).
package com.zipoapps.premiumhelper.ui.splash

import androidx.appcompat.app.AppCompatActivity

open class PHSplashActivity : AppCompatActivity() {
    var continued = false

    /** The splash continuation: the screen is done. */
    fun m() {
        continued = true
        finish()
    }
}
