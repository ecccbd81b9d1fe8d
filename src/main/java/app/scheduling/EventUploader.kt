package app.scheduling

import app.persistence.EventStore

/** Uploads stored events; its client metrics are the store's dropped-event counts. */
class EventUploader(val store: EventStore) {
    /**
     * The same log instance, so resetting it here also resets the store's counts.
     */
    val metricsStore: EventStore.DroppedEventsLog get() = store.droppedEventsLog
}
