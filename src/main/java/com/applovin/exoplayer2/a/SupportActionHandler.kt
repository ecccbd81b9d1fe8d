/*
 * Serves as a preference click handler that opens a support email, a one-string callback, and a
 * listener dispatcher chosen by action. The captured first and second are cast per method, so each
 * instance works only with the interface its pair was built for.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import android.content.Context
import androidx.preference.Preference
import com.applovin.exoplayer2.h.m_2
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.dv0
import com.yandex.mobile.ads.impl.r32
import com.yandex.mobile.ads.impl.ua
import com.yandex.mobile.ads.impl.wu0
import com.yandex.mobile.ads.impl.zu
import com.zipoapps.premiumhelper.PremiumUtils
import com.zipoapps.premiumhelper.ui.preferences.common.PremiumSupportPreference
import com.zipoapps.premiumhelper.util.ContactSupport

/** Shared callback that runs one of several captured actions, picked by [action]. */
class SupportActionHandler(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : com.applovin.exoplayer2.l.p_2.a_2, dv0.a_2, bl0.a_2, Preference.OnPreferenceClickListener {

    override fun a(value: String) {
        // Passes the incoming value on together with both captured objects.
        wu0.b(first as wu0, second as String, value)
    }

    /**
     * Reads both the regular and the VIP support address from the preference and hands them to the
     * email sender.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = first as Context
        val supportPreference = second as PremiumSupportPreference
        PremiumUtils.getSupport()
        val email = supportPreference.supportEmail
        val vipEmail = supportPreference.vipSupportEmail
        val activity = context as? Activity
        // The email can only be started from an Activity, so any other Context does nothing. The
        // method still returns true, so the click always counts as handled.
        if (activity != null) {
            ContactSupport.sendEmail(activity, email, vipEmail)
        }
        return true
    }

    override fun invoke(listener: Any?) {
        // Actions 0 and 1 cast the listener to b_2, while 3 and every other value, including 2,
        // cast it to ua with a different payload type in second.
        when (action) {
            0 -> {
                val analyticsListener = listener as b_2
                a_2.V(first as b_2.a_2, second as m_2, analyticsListener)
            }
            1 -> {
                val analyticsListener = listener as b_2
                a_2.S(first as b_2.a_2, second as com.applovin.exoplayer2.g.a_2, analyticsListener)
            }
            3 -> {
                val target = listener as ua
                zu.f0(first as ua.a_2, second as Exception, target)
            }
            else -> {
                val target = listener as ua
                zu.o(first as ua.a_2, second as r32, target)
            }
        }
    }
}
