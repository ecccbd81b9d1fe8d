// Stand-in for the PremiumHelper SDK's mail helper (not served): opens an email to the address
// with the given subject.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

object k_2 {
    @JvmStatic
    fun e(activity: Activity, email: String, subject: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        activity.startActivity(intent)
    }
}
