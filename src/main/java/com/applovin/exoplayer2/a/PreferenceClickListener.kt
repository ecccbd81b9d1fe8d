/*
 * Handles a preference click that is gated by a premium lock, loads events inside a critical
 * section, and forwards callbacks by action. first and second are cast per method, so their types
 * must match whichever interface the instance is used through.
 */
package com.applovin.exoplayer2.a

import analytics.Analytics
import android.app.Activity
import android.content.Context
import androidx.preference.Preference
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.preferences.PremiumPreference
import persistence.EventStore
import runtime.EventContext
import app.locking.LockGuard as SyncGuard

/** Shared callback that runs one of several captured actions, picked by [action]. */
class PreferenceClickListener(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : com.applovin.exoplayer2.l.p_2.a_2, SyncGuard.CriticalSection, Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val premiumPreference = first as PremiumPreference
        val context = second as Context
        val handled: Boolean
        // When the preference is not locked, the user's own listener decides, and a missing
        // listener yields false. When it is locked, the click is always consumed by returning
        // true.
        if (!premiumPreference.isPremiumLocked()) {
            val listener = premiumPreference.userClickListener
            handled = listener?.onPreferenceClick(preference) ?: false
        } else {
            // The premium offering needs an Activity context, so with any other Context the click
            // is swallowed silently. The source tag joins the preference source and key, for
            // example "<source>_dark_mode".
            if (context is Activity) {
                PremiumHelper.showPremiumOffering(
                    PremiumHelper.getInstance(),
                    "${Analytics.Source.PREFERENCE}_${premiumPreference.key}"
                )
            }
            handled = true
        }
        return handled
    }

    override fun execute(): Any? {
        // Returns whatever the event reader loads for the captured context, unchanged.
        return (first as EventStore).reader.loadEvents(second as EventContext)
    }

    override fun invoke(listener: Any?) {
        val analyticsListener = listener as b_2
        // Action 0 carries an Exception in second, and any other value expects the other payload
        // type.
        when (action) {
            0 -> a_2.e(first as b_2.a_2, second as Exception, analyticsListener)
            else -> a_2.f(first as b_2.a_2, second as com.applovin.exoplayer2.c.e_2, analyticsListener)
        }
    }
}
