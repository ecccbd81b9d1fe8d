/*
 * Keeps the installation entry (id, status, auth token and expiry) in the "installations"
 * preferences and moves it through its states. runTask creates an id when none exists yet, under
 * LOCK and a cross-process lock, and then hands on to DispatchWorkRunnable. registerEntry and
 * fetchToken call the installation service and return new entries without storing them. Storing is
 * left to saveEntry, which takes the same LOCK. Listeners are told of changes only through the
 * three notify methods.
 */
package app.dispatch

import android.content.Context
import com.google.firebase.installations.InstallationService
import storage.EntryState
import storage.InstallationEntry
import java.util.UUID

/**
 * The app's installation id and auth token: kept in a file, registered and refreshed through
 * the installation service (DispatchWorkRunnable kind 0), with listeners told of each change.
 */
class Installations(context: Context, val service: InstallationService) {
    val app = App(context)
    val store = Store(context)
    val utils = Utils()
    val listeners = ArrayList<Listener>()
    /**
     * Only updateCachedId sets this, and only when the id differs, so it stays null until runTask
     * creates an id.
     */
    var cachedId: String? = null
        private set

    interface Listener {
        fun onIdChanged(id: String?)
        fun onState(entry: InstallationEntry)
        fun onFailure(error: Exception)
    }

    class App(val context: Context) {
        fun ensureActive() = Unit
    }

    class Store(context: Context) {
        private val preferences = context.getSharedPreferences("installations", Context.MODE_PRIVATE)

        /**
         * A missing status reads as NOT_GENERATED and a missing expiry as 0, so a fresh install
         * starts with no id and a token that needs refreshing.
         */
        fun readEntry(): InstallationEntry = InstallationEntry(
            preferences.getString("fid", null),
            EntryState.Status.valueOf(preferences.getString("status", null) ?: EntryState.Status.NOT_GENERATED.name),
            preferences.getString("token", null),
            preferences.getLong("expires", 0L)
        )

        /**
         * commit writes synchronously rather than in the background as apply would, so the entry
         * is on disk when this returns.
         */
        fun writeEntry(entry: InstallationEntry) {
            preferences.edit().putString("fid", entry.installationId).putString("status", entry.status.name)
                .putString("token", entry.authToken).putLong("expires", entry.tokenExpiresAt).commit()
        }
    }

    class Utils {
        /** A token that is missing or ends within the hour is refreshed. */
        fun needsRefresh(entry: InstallationEntry): Boolean =
            entry.authToken == null || entry.tokenExpiresAt < System.currentTimeMillis() + 3_600_000L
    }

    /** Makes sure an id exists (a new one is stored as UNREGISTERED), then registers or refreshes it. */
    fun runTask() {
        // LOCK keeps this read-then-create step from interleaving with saveEntry in the same
        // process; the second lock is held only when acquire returns one.
        synchronized(LOCK) {
            val lock = CrossProcessLock.acquire(app.context)
            try {
                val entry = store.readEntry()
                // Only these two states get a new id; an entry that already has UNREGISTERED or
                // REGISTERED status is left as it is.
                if (entry.status == EntryState.Status.NOT_GENERATED || entry.status == EntryState.Status.ATTEMPT_MIGRATION) {
                    val created = InstallationEntry(UUID.randomUUID().toString(), EntryState.Status.UNREGISTERED)
                    store.writeEntry(created)
                    updateCachedId(entry, created)
                }
            } finally {
                // Runs in finally, so the lock is released even when reading or writing the entry
                // throws.
                lock?.releaseAndClose()
            }
        }
        // Runs after both locks are released, on the calling thread.
        DispatchWorkRunnable(this, 0).run()
    }

    /**
     * The entry must carry an id, because of the !! on it; the new token expires TOKEN_LIFETIME
     * after now.
     */
    fun fetchToken(entry: InstallationEntry): InstallationEntry =
        entry.copy(authToken = service.generateAuthToken(entry.installationId!!), tokenExpiresAt = System.currentTimeMillis() + TOKEN_LIFETIME)

    fun registerEntry(entry: InstallationEntry): InstallationEntry {
        // An entry without an id is registered under a new random UUID; the id the service returns
        // is the one kept.
        val id = service.register(entry.installationId ?: UUID.randomUUID().toString())
        // The result is REGISTERED and already carries a fresh token, but it is not stored here.
        return fetchToken(InstallationEntry(id, EntryState.Status.REGISTERED))
    }

    fun saveEntry(entry: InstallationEntry) = synchronized(LOCK) { store.writeEntry(entry) }

    fun updateCachedId(old: InstallationEntry, updated: InstallationEntry) {
        if (old.installationId != updated.installationId) cachedId = updated.installationId
    }

    fun notifyIdChanged(id: String?) = listeners.forEach { it.onIdChanged(id) }
    fun notifyState(entry: InstallationEntry) = listeners.forEach { it.onState(entry) }
    fun notifyFailure(error: Exception) = listeners.forEach { it.onFailure(error) }

    companion object {
        @JvmField
        val LOCK = Any()
        /**
         * Seven days in milliseconds: 7 × 24 × 3,600,000 = 604,800,000.
         */
        const val TOKEN_LIFETIME = 7 * 24 * 3_600_000L
    }
}
