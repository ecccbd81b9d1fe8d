// Stand-in for the PremiumHelper SDK's utilities (not served): opens a URL.
package com.zipoapps.premiumhelper.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object E_2 {
    @JvmStatic
    fun n(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
