package com.yandex.mobile.ads.impl

import app.deferred.Deferred
import app.deferred.ValueProvider
import crashlytics.NativeSessionHandler
import session.SessionData

/** A native session open held back until the native handler is delivered. */
class O4_2(val sessionId: String, val time: Long, val data: SessionData) : Deferred.DeferredHandler {
    override fun handle(provider: ValueProvider) {
        (provider.get() as NativeSessionHandler).openSession(sessionId, time, data)
    }
}
