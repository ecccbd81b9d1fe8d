// Stand-in for the PremiumHelper SDK's support mail (not served): opens an email to the address.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

object ContactSupport {
    @JvmStatic
    fun sendEmail(activity: Activity, email: String, subject: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        activity.startActivity(intent)
    }
}
