// Stand-in for the PremiumHelper SDK (ads, billing, consent and rating; not served). Plain:
// it notes what it is asked to show, loads no ads and answers unpaid.
package com.zipoapps.premiumhelper

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.android.gms.ads.AdValue
import com.zipoapps.premiumhelper.ui.rate.f_2
import kotlinx.coroutines.flow.MutableStateFlow

class PremiumHelper private constructor() {
    @JvmField val rateHelper = f_2()
    @JvmField val configuration = Configuration()
    @JvmField val rateTracker = RateTracker()
    @JvmField val analytics = Analytics()
    @JvmField val happyMoment = HappyMoment()
    @JvmField val billing = Billing()

    /** The premium-offering sources asked for, latest last. */
    val offeringSources = mutableListOf<String>()
    var consentAvailable = false
    var consentDialogShown = 0
    var appStartIgnored = false

    fun isConsentAvailable(): Boolean = consentAvailable

    fun showConsentDialog() {
        consentDialogShown++
    }

    fun ignoreNextAppStart() {
        appStartIgnored = true
    }

    /** Ad loading: this stand-in has no ads to give. */
    fun loadBanner(context: Context): android.view.View? = null

    class Configuration {
        val values = HashMap<String, String>()
        var debugMode = false

        fun get(param: ConfigParam<String>): String = values[param.key] ?: param.defaultValue
        fun isDebugMode(): Boolean = debugMode
    }

    class ConfigParam<T>(val key: String, val defaultValue: T)

    class RateTracker {
        val results = mutableListOf<String>()
        fun onRateResult(result: String) {
            results += result
        }
    }

    class Analytics {
        val events = mutableListOf<Pair<String, List<Any?>>>()

        fun logEvent(name: String, vararg params: Bundle) {
            events += name to params.toList()
        }

        fun onPaidImpression(adUnitId: String, adValue: AdValue, adapterClassName: String?) {
            events += "paid_ad_impression" to listOf(adUnitId, adValue, adapterClassName)
        }

        fun onPurchaseStarted(source: String, sku: String) {
            events += "purchase_started" to listOf(source, sku)
        }
    }

    class HappyMoment {
        var requested = false
        var shown = 0
    }

    class Billing {
        /** Whether a purchase is active; unpaid unless a test sets it. */
        val purchaseStatus = MutableStateFlow(false)
        val purchaseRequests = mutableListOf<String>()

        /** Starts a purchase; this stand-in sells nothing, so it never goes through. */
        fun purchase(activity: android.app.Activity, offer: com.zipoapps.premiumhelper.Offer): Boolean {
            purchaseRequests += offer.name
            return false
        }
    }

    companion object {
        private var instance: PremiumHelper? = null

        @JvmStatic
        fun getInstance(): PremiumHelper = instance ?: PremiumHelper().also { instance = it }

        @JvmStatic
        fun showPremiumOffering(helper: PremiumHelper, source: String) {
            helper.offeringSources += source
        }
    }
}
