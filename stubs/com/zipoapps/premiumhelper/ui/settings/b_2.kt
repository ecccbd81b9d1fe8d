// Stand-in for the PremiumHelper SDK's settings helper (not served): k is the configured URL
// holder, l opens a URL.
package com.zipoapps.premiumhelper.ui.settings

import android.content.Context
import com.zipoapps.premiumhelper.util.E_2

class b_2(context: Context, @JvmField val k: Config?) {
    @JvmField
    val l = Launcher(context)

    class Config(@JvmField val D: String?)

    class Launcher(private val context: Context) {
        fun c(url: String) = E_2.n(context, url)
    }
}
