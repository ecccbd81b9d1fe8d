/*
 * whenReady checks ready under the object's lock and either queues the handler or, once ready,
 * calls it on the caller's thread after the lock is released. provide() throws
 * IllegalStateException on a second call. Otherwise it stores the value, sets ready, and takes and
 * clears the queue under the lock, then runs the queued handlers outside the lock in the order
 * they were added.
 */
package providers

import app.deferred.Deferred
import app.deferred.ValueProvider

/** A Deferred that is filled once by provide(); handlers added before then wait for it. */
class PendingProvider<T> : Deferred<T>, ValueProvider {
    private var value: T? = null
    private var ready = false
    private val waiting = ArrayList<Deferred.DeferredHandler>()

    override fun get(): Any? = value

    override fun whenReady(handler: Deferred.DeferredHandler) {
        synchronized(this) {
            if (!ready) {
                waiting += handler
                return
            }
        }
        handler.handle(this)
    }

    fun provide(value: T) {
        val handlers = synchronized(this) {
            check(!ready) { "provide() called twice." }
            this.value = value
            ready = true
            ArrayList(waiting).also { waiting.clear() }
        }
        handlers.forEach { it.handle(this) }
    }
}
