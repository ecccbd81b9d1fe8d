package runtime

import app.persistence.EventStore
import core.DefaultClock
import setup.StartupInitializer
import timing.TimeSource

/** Schedules the upload of an event context's events. */
fun interface Scheduler {
    fun schedule(context: EventContext, attempt: Int)
}

class SchedulerModule {
    enum class Holder {
        INSTANCE;

        /** The default scheduler: it notes what is due for upload. */
        fun get(): Scheduler = PendingScheduler()
    }

    class PendingScheduler : Scheduler {
        /**
         * Entries stay in call order, repeats included.
         */
        val scheduled = ArrayList<Pair<EventContext, Int>>()
        override fun schedule(context: EventContext, attempt: Int) {
            scheduled += context to attempt
        }
    }
}

/** Sends a context's stored events. */
class Uploader(val store: EventStore)

/** Takes events, stores them and schedules their upload. */
class TransportEngine(
    val eventClock: TimeSource,
    val uptimeClock: DefaultClock,
    val scheduler: Scheduler,
    val uploader: Uploader,
    val initializer: StartupInitializer
) {
    fun send(context: EventContext, payload: ByteArray) {
        uploader.store.persist(context, payload, eventClock.getTime())
        // Every send schedules attempt 1, after the event is stored with the wall-clock time.
        scheduler.schedule(context, 1)
    }
}
