/*
 * Adapts two captured objects, first and second, to several callback interfaces; each override
 * casts them to the types it needs, so a wrong pair fails with ClassCastException only when that
 * callback runs. getStoredValue loads a saved entry, drops it if it has expired and decodes it by
 * its declared type, logging each load or decode problem into the captured error collector instead
 * of throwing. onPreferenceClick throttles repeat clicks before handing off to a wrapped listener,
 * and execute records dropped-event counts. The invoke and onActivityCreated overrides forward to
 * static helpers, and only the one-argument invoke reads action.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import androidx.preference.Preference
import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.m_2
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.zipoapps.premiumhelper.ui.preferences.common.SafeClickPreference
import errors.ErrorCollector
import health.DroppedEvent
import logging.Logger
import org.json.JSONException
import persistence.EventStore
import predicates.IdPredicate
import predicates.Ids
import storedvalues.StoredValueDeclarationException
import storedvalues.StoredValuesController
import app.locking.LockGuard as SyncGuard
import values.ValueProvider
import valuetypes.StoredValue

/** Shared callback that runs one of several captured actions, picked by [action]. */
class MultiActionListener(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.l.p_2.b_2,
    com.applovin.impl.sdk.utils.b_2.a_2, SyncGuard.CriticalSection, Preference.OnPreferenceClickListener {

    fun getStoredValue(name: String): Any? {
        val provider = first as ValueProvider
        val errorCollector = second as ErrorCollector
        val controller = provider.storedValues
        // The storage key gets a fixed prefix, so the name "theme" is looked up as
        // "stored_value_theme".
        val storedKey = "stored_value_$name"
        val storage = controller.storage
        val result = storage.value.load(Ids.listOfIds(storedKey))
        // Load errors are logged but do not stop the lookup; any items that did load are still
        // used.
        for (error in result.errors) {
            errorCollector.logError(error)
        }
        // Only the first loaded item counts, and a missing item or missing data both read as
        // absent.
        val raw = result.items.firstOrNull() ?: return null
        val data = raw.data ?: return null
        if (data.has("expiration_time")) {
            val expirationTime = data.getLong("expiration_time")
            // The comparison is inclusive: with expiration_time 5000, a read at exactly 5000 ms
            // already counts as expired.
            if (System.currentTimeMillis() >= expirationTime) {
                // Expired values are removed from storage and treated as absent
                storage.value.remove(IdPredicate(storedKey, 11))
                return null
            }
        }
        // An unknown type name and a JSONException (for example a missing "type" field) both end
        // in a logged StoredValueDeclarationException and a null result, never a thrown error.
        val storedValue: StoredValue? = try {
            val typeName = data.getString("type")
            val type = StoredValue.Type.Converter.fromString(typeName)
            if (type != null) {
                StoredValuesController.toStoredValue(data, type, name)
            } else {
                errorCollector.logError(
                    StoredValueDeclarationException(
                        "Stored value '$name' declaration failed because of unknown type '$typeName'"
                    )
                )
                null
            }
        } catch (e: JSONException) {
            errorCollector.logError(
                StoredValueDeclarationException("Stored value '$name' declaration failed: ${e.message}", e)
            )
            null
        }
        return storedValue?.getValue()
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val safeClickPreference = first as SafeClickPreference
        val listener = second as Preference.OnPreferenceClickListener
        val elapsed = System.currentTimeMillis() - safeClickPreference.lastClickTime
        var allowed = false
        // A click passes only after at least 1500 ms. With lastClickTime 10000, a click at 11200
        // (1200 ms) is denied and returns false with the timestamp unchanged, while a click at
        // 11500 is allowed.
        if (elapsed >= 1500L) {
            safeClickPreference.lastClickTime = System.currentTimeMillis()
            Logger.debug("Preference click interval is ok, click allowed & lastClickTime updated.")
            // The wrapped listener gets the captured SafeClickPreference rather than the
            // preference argument, and its result becomes this method's result.
            allowed = listener.onPreferenceClick(safeClickPreference)
        } else {
            Logger.debug("Preference click is less than 1 seconds from the last click. Click denied.")
        }
        return allowed
    }

    override fun execute(): Any? {
        val store = first as EventStore
        @Suppress("UNCHECKED_CAST")
        for ((key, count) in second as HashMap<String, Int>) {
            store.droppedEventsLog.record(count.toLong(), DroppedEvent.Reason.INVALID_PAYLOD, key)
        }
        return null
    }

    override fun invoke(listener: Any?) {
        val analyticsListener = listener as b_2
        // Actions 0 and 1 expect their own type in second, and any other value treats second as a
        // String.
        when (action) {
            0 -> a_2.G(first as b_2.a_2, second as com.applovin.exoplayer2.c.e_2, analyticsListener)
            1 -> a_2.B(first as b_2.a_2, second as ac, analyticsListener)
            else -> a_2.H(first as b_2.a_2, second as String, analyticsListener)
        }
    }

    override fun invoke(listener: Any?, flags: m_2) {
        val analyticsListener = listener as b_2
        // Unlike the one-argument overload, this path ignores action and always forwards the
        // flags.
        a_2.q(first as a_2, second as an, analyticsListener, flags)
    }

    override fun onActivityCreated(activity: Activity) {
        // A different Activity type here throws ClassCastException.
        val waterfallsActivity = activity as MaxDebuggerAdUnitWaterfallsListActivity
        com.applovin.impl.mediation.debugger.ui.a.d_2.b(
            first as com.applovin.impl.mediation.debugger.b.a.a_2,
            second as com.applovin.impl.sdk.o_2,
            waterfallsActivity
        )
    }
}
