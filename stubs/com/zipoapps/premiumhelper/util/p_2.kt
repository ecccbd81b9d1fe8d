// Stand-in for the PremiumHelper SDK's utilities (not served): dp to pixels.
package com.zipoapps.premiumhelper.util

import android.content.Context

object p_2 {
    @JvmStatic
    fun k(dp: Float, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
