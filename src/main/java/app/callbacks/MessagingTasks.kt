package app.callbacks

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/** An intent service's pending intents; a task's end finishes its intent. */
class IntentTaskRunner {
    val running = LinkedHashSet<Intent>()

    fun finishTask(intent: Intent) {
        // The set is shared across threads, so each change holds its lock.
        synchronized(running) { running.remove(intent) }
    }
}

/** The token requests in flight, by key; the object itself is the lock. */
class RequestDeduplicator {
    /**
     * Callers synchronize on this map when adding or removing a key.
     */
    val pendingRequests: MutableMap<String, Any> = HashMap()
}

/** Intents delivered while a wake lock is held. */
object WakefulIntentHelper {
    val held = LinkedHashSet<Intent>()

    @JvmStatic
    fun complete(intent: Intent) {
        synchronized(held) { held.remove(intent) }
    }
}

/** The intents the messaging service is working on. */
object IntentHandlingService {
    val active = LinkedHashSet<Intent>()

    @JvmStatic
    fun finishIntent(intent: Intent) {
        synchronized(active) { active.remove(intent) }
    }
}

/** Topic subscriptions waiting to be synced. */
class TopicsSubscriber {
    val store = TopicStore()
    var syncScheduledOrRunning = false
    var lastSyncDelay = -1L

    class TopicStore {
        val operations = ArrayDeque<String>()
        /**
         * Peeks without removing; null when no operation is queued.
         */
        fun nextTopicOperation(): String? = operations.firstOrNull()
    }

    @Synchronized
    fun syncWithDelay(delayMillis: Long) {
        // Set under the instance lock together with the delay it was asked for.
        syncScheduledOrRunning = true
        lastSyncDelay = delayMillis
    }
}

/** Marks proxy notifications as set up, with whether delegation is enabled. */
class ProxyNotificationTask(val context: Context, val delegationEnabled: Boolean, val source: TaskCompletionSource<Void>) {
    fun run() {
        // Written with apply, so the flags may reach disk after the task has completed.
        context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
            .putBoolean("proxy_notification_initialized", true)
            .putBoolean("proxy_notification_delegation", delegationEnabled).apply()
        // trySetResult leaves an already completed task unchanged instead of throwing.
        source.trySetResult(null)
    }
}
