package com.tornerel.apkextractor

import android.app.Application
import com.zipoapps.premiumhelper.PremiumHelper
import k5.b_2

/** The app's start: hands the PremiumHelper SDK the privacy and terms addresses that Settings opens. */
class ApkExtractorApp : Application() {
    override fun onCreate() {
        super.onCreate()
        val values = PremiumHelper.getInstance().configuration.values
        // Set right after startup, so both keys hold their addresses before Settings opens them.
        values[b_2.z.key] = getString(R.string.privacy_url)
        values[b_2.y.key] = getString(R.string.terms_url)
    }
}
