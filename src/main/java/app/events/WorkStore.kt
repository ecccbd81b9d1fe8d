/*
 * Holds two untyped fields whose meaning depends on which constructor ran, and each method casts
 * them to the types it needs. A method called on an instance built by a different constructor
 * therefore throws ClassCastException. The no-argument form keeps a lock object and a
 * WorkId-to-WorkToken map for the token methods, and the Context form sets up billing event
 * logging. The two-argument form backs get and the variable lookup methods, and the vararg form
 * backs trim with its strategies and a MiddleOutStrategy.
 */
package app.events

import android.content.Context

import com.android.billingclient.api.n_2
import com.android.billingclient.api.p_2
import com.google.android.gms.internal.play_billing.zzay
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgt
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.internal.play_billing.zzhe

import core.DefaultClock
import core.WorkToken

import crash.StackTrimmer

import destinations.Destination

import encoding.PayloadEncoding
import encoding.PayloadTransformer

import factory.ObjectFactory

import observing.VariableObserver

import provide.SharedProvider

import runtime.Scheduler
import runtime.SchedulerModule
import runtime.TransportEngine
import runtime.Uploader

import setup.StartupInitializer

import timing.TimeSource

import transport.TransportService

import variables.VariableValue

import work.WorkId

class WorkStore : VariableProvider, n_2, ObjectFactory, StackTrimmer {

    var firebaseLogger: Any?
    val sink: Any?

    constructor() {
        firebaseLogger = Any()
        sink = LinkedHashMap<WorkId, WorkToken>()
    }

    /**
     * A failure to start the transport is caught and recorded in the logger's a field, so
     * construction never throws because of it.
     */
    constructor(context: Context, fcm: zzgu) {
        val logger = p_2()
        try {
            TransportService.init(context)
            logger.b = TransportService.instance().forDestination(Destination.PRIMARY).a(
                    "PLAY_BILLING_LIBRARY",
                    PayloadEncoding("proto"),
                    PayloadTransformer<zzhe, ByteArray>(zzay::zzc))
        } catch (throwable: Throwable) {
            logger.a = true
        }
        sink = logger
        firebaseLogger = fcm
    }

    constructor(first: Any?, second: Any?) {
        firebaseLogger = first
        sink = second
    }

    constructor(vararg strategies: StackTrimmer) {
        firebaseLogger = strategies
        sink = com.google.firebase.crashlytics.internal.stacktrace.MiddleOutStrategy()
    }

    /**
     * Builds a new TransportEngine on every call from fresh clocks, the shared scheduler and the
     * uploader supplied by the provider held in firebaseLogger.
     */
    override fun get(): Any {
        val clock = TimeSource(15)
        val uptime = DefaultClock()
        val scheduler = SchedulerModule.Holder.INSTANCE.get()
        val uploader = (firebaseLogger as SharedProvider).get()
        return TransportEngine(clock, uptime, scheduler as Scheduler, uploader as Uploader, sink as StartupInitializer)
    }

    override fun get(name: String): Any? {
        val variable = findVariable(name)
        return variable?.read()
    }

    /**
     * The name goes to the source's observer before the lookup, so observers hear every request
     * even when nothing is found. A local variable wins; otherwise the lookup falls through to the
     * provider in firebaseLogger, and get returns null when neither has it.
     */
    override fun findVariable(name: String): VariableValue? {
        val source = sink as VariableSource
        source.requestObserver.invoke(name)
        val variable = source.variables[name]
        return variable ?: (firebaseLogger as VariableProvider).findVariable(name)
    }

    override fun register(observer: VariableObserver) {
        (firebaseLogger as VariableProvider).register(observer)
    }

    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of up to 1024 frames are kept unchanged.
        if (elements.size <= 1024) {
            return elements
        }
        @Suppress("UNCHECKED_CAST")
        val strategies = firebaseLogger as Array<out StackTrimmer>
        var trimmed = elements
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.trim(elements)
        }
        // A trace still over 1024 frames goes to MiddleOutStrategy. For example, 1500 frames cut
        // to 1100 is passed on, while 900 is returned as is.
        return if (trimmed.size > 1024) (sink as com.google.firebase.crashlytics.internal.stacktrace.MiddleOutStrategy).getTrimmedStackTrace(trimmed) else trimmed
    }

    @Suppress("UNCHECKED_CAST")
    fun contains(id: WorkId): Boolean {
        // Every token method locks the same firebaseLogger object, so removeAll's scan and
        // removals cannot interleave with another thread's getOrPut or remove.
        synchronized(firebaseLogger!!) {
            return (sink as LinkedHashMap<WorkId, WorkToken>).containsKey(id)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun remove(id: WorkId): WorkToken? {
        synchronized(firebaseLogger!!) {
            return (sink as LinkedHashMap<WorkId, WorkToken>).remove(id)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeAll(workSpecId: String): List<WorkToken> {
        synchronized(firebaseLogger!!) {
            val tokens = sink as LinkedHashMap<WorkId, WorkToken>
            // Matches are collected before anything is removed, since removing entries while
            // iterating the map would throw ConcurrentModificationException. With ids whose
            // workSpecId are A, B and A and an argument of A, two tokens come back in insertion
            // order and the B entry stays; no match gives an empty list.
            val matching = LinkedHashMap<WorkId, WorkToken>()
            for ((id, token) in tokens) {
                if (id.workSpecId == workSpecId) {
                    matching[id] = token
                }
            }
            for (id in matching.keys) {
                tokens.remove(id)
            }
            return matching.values.toList()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun tokenFor(id: WorkId): WorkToken {
        synchronized(firebaseLogger!!) {
            val tokens = sink as LinkedHashMap<WorkId, WorkToken>
            // Repeated calls with an equal id return the same token; only the first call creates
            // and stores it.
            return tokens.getOrPut(id) { WorkToken(id) }
        }
    }

    fun logEvent(zzga: zzga?) {
        // A null event is dropped. Any error while building or sending the event goes to zzb.zzl
        // with the tag BillingLogger and is not rethrown.
        if (zzga == null) {
            return
        }
        try {
            val builder = zzhe.zzy()
            builder.zzn(firebaseLogger as zzgu)
            builder.zzl(zzga)
            (sink as p_2).a(builder.zzf() as zzhe)
        } catch (throwable: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", throwable)
        }
    }

    fun logEventWithValue(zzga: zzga?, value: Int) {
        try {
            val builder = (firebaseLogger as zzgu).zzi() as zzgt
            builder.zzl(value)
            // The stored zzgu is replaced, so the value stays attached to every later event, not
            // only this one.
            firebaseLogger = builder.zzf() as zzgu
            logEvent(zzga)
        } catch (throwable: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", throwable)
        }
    }

    fun logSettings(zzge: zzge?) {
        if (zzge == null) {
            return
        }
        try {
            val builder = zzhe.zzy()
            builder.zzn(firebaseLogger as zzgu)
            builder.zzm(zzge)
            (sink as p_2).a(builder.zzf() as zzhe)
        } catch (throwable: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", throwable)
        }
    }
}
