package crashlytics

import app.deferred.Deferred
import app.deferred.ValueProvider
import session.SessionData

/** A native session open held back until the native handler is delivered. */
class DeferredSessionOpen(val sessionId: String, val time: Long, val data: SessionData) : Deferred.DeferredHandler {
    /**
     * The provided value must be a NativeSessionHandler, or the cast throws.
     */
    override fun handle(provider: ValueProvider) {
        (provider.get() as NativeSessionHandler).openSession(sessionId, time, data)
    }
}
