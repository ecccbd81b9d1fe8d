/*
 * Holds events waiting for upload in an in-memory list, guarded by that list's lock. cleanUp
 * removes events older than the maximum age and records them in DroppedEventsLog. The Reader
 * returns the events of one context.
 */
package app.persistence

import health.DroppedEvent
import runtime.EventContext

/** Events waiting for upload, in memory, and the counts of those dropped. */
class EventStore(private val maxAgeMillis: Long = 7 * 24 * 3_600_000L) {
    class StoredEvent(val context: EventContext, val payload: ByteArray, val timeMillis: Long)

    val events = ArrayList<StoredEvent>()
    val droppedEventsLog = DroppedEventsLog()
    val reader = Reader()

    fun persist(context: EventContext, payload: ByteArray, timeMillis: Long = System.currentTimeMillis()) {
        synchronized(events) { events += StoredEvent(context, payload, timeMillis) }
    }

    /** Drops events older than the maximum age and returns how many went. */
    fun cleanUp(): Int {
        // With the default age of seven days, an event stamped eight days ago falls before the
        // cutoff and is removed.
        val cutoff = System.currentTimeMillis() - maxAgeMillis
        synchronized(events) {
            val before = events.size
            events.removeAll { it.timeMillis < cutoff }
            val removed = before - events.size
            // Logged only when something was removed, under the empty log source with reason
            // MESSAGE_TOO_OLD.
            if (removed > 0) droppedEventsLog.record(removed.toLong(), DroppedEvent.Reason.MESSAGE_TOO_OLD, "")
            return removed
        }
    }

    inner class Reader {
        /**
         * Returns a filtered copy, so callers can iterate it without holding the lock.
         */
        fun loadEvents(context: EventContext): Iterable<StoredEvent> = synchronized(events) { events.filter { it.context == context } }
    }

    /** Dropped-event counts by log source and reason. */
    class DroppedEventsLog {
        val counts = HashMap<Pair<String, DroppedEvent.Reason>, Long>()

        fun record(count: Long, reason: DroppedEvent.Reason, logSource: String) {
            // Repeated records for the same source and reason add up; for example, 2 and then 3
            // give 5.
            synchronized(counts) { counts.merge(logSource to reason, count, Long::plus) }
        }

        fun resetMetrics() = synchronized(counts) { counts.clear() }
    }
}
