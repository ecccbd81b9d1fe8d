/*
 * Tests glue code around crash reporting, analytics, event storage, billing logging and job
 * scheduling under Robolectric. Most tests build the object, push data through one call, then read
 * the effect from a fake or a store. The native bridge is checked before and after its handler
 * arrives. The event store is filled and then read back through several wrapper objects that share
 * it. The billing logger's transport is read and then cleared to observe what it logs. The tests
 * share only the application context.
 */
package crashlytics

import android.app.job.JobParameters
import android.content.Context
import android.os.Bundle
import app.analyticsproxy.AnalyticsProxy
import app.callbacks.ResultCallback
import app.callbacks.RunnableDispatcher
import app.events.WorkStore
import app.persistence.EventStore
import app.reports.ReportWithSessionId
import app.scheduling.EventUploader
import com.android.billingclient.api.p_2
import com.applovin.exoplayer2.a.MultiActionListener
import com.applovin.exoplayer2.a.PreferenceClickListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.tasks.Tasks
import crash.StackTrimmer
import health.DroppedEvent
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import providers.PendingProvider
import provide.SharedProvider
import runtime.*
import session.SessionData
import setup.StartupInitializer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TransportGlueTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Records each open as id@time, so hasSession is true for an id once any session with that id
     * was opened, whatever its time.
     */
    class NativeHandler : NativeSessionHandler {
        val opened = ArrayList<String>()
        val session = object : NativeSession {}
        override fun getSession(id: String) = session
        override fun isReady() = true
        override fun hasSession(id: String) = opened.any { it.startsWith("$id@") }
        override fun openSession(id: String, time: Long, sessionData: SessionData) { opened += "$id@$time" }
    }

    @Test
    fun nativeBridgeDefersToTheDeliveredHandler() {
        // The provider starts empty, so the bridge must answer on its own until provide runs.
        val provider = PendingProvider<NativeSessionHandler>()
        val bridge = DeferringNativeBridge(provider)
        assertSame(DeferringNativeBridge.EMPTY_SESSION, bridge.getSession("s1"))
        assertFalse(bridge.isReady || bridge.hasSession("s1"))
        // This open happens while no handler exists. The check after provide expects the call to
        // be replayed onto the handler with its original time, giving s1@42.
        bridge.openSession("s1", 42L, SessionData("app", "6.0.2"))
        val handler = NativeHandler()
        provider.provide(handler)
        assertEquals(listOf("s1@42"), handler.opened)
        assertTrue(bridge.isReady && bridge.hasSession("s1"))
        assertSame(handler.session, bridge.getSession("s1"))
    }

    @Test
    fun reportUploadResult() {
        val file = File(context.filesDir, "report").apply { writeText("crash") }
        // A successful task should return true and delete the report file. The second call, on the
        // file already deleted, should still return true.
        assertTrue(ResultCallback(Any(), 0).then(Tasks.forResult(ReportWithSessionId("s1", file))))
        assertFalse(file.exists())
        assertTrue(ResultCallback(Any(), 0).then(Tasks.forResult(ReportWithSessionId("s2", file))))
        file.writeText("crash")
        // A failed task should return false and leave the rewritten file in place.
        assertFalse(ResultCallback(Any(), 0).then(Tasks.forException(Exception("offline"))))
        assertTrue(file.exists())
    }

    @Test
    fun analyticsEventsReachTheReceiver() {
        val received = ArrayList<Bundle?>()
        val event = Bundle()
        ResultCallback(AnalyticsProxy { received += it }, 0).onEvent(event)
        assertSame(event, received.single())
    }

    @Test
    fun eventStore() {
        val store = EventStore()
        val backend = EventContext("cct")
        store.persist(backend, byteArrayOf(1), 0L)
        store.persist(backend, byteArrayOf(2))
        store.persist(EventContext("other"), byteArrayOf(3))
        assertEquals(1, ResultCallback(store, 5).execute())
        // Should add 3 to the dropped count for log_source, as the counts lookup then shows.
        MultiActionListener(0, store, hashMapOf("log_source" to 3)).execute()
        assertEquals(3L, store.droppedEventsLog.counts["log_source" to DroppedEvent.Reason.INVALID_PAYLOD])
        // Uploading through EventUploader should return null and clear the dropped-event counts.
        assertNull(ResultCallback(EventUploader(store), 0).execute())
        assertTrue(store.droppedEventsLog.counts.isEmpty())
        // Reading back backend cct should return only the event with payload 2.
        assertEquals(listOf(2.toByte()), (PreferenceClickListener(0, store, backend).execute() as Iterable<*>).map { (it as EventStore.StoredEvent).payload.single() })
    }

    /**
     * Each frame's method name m0, m1, ... carries its index, so frames in the trimmed output can
     * be located by name.
     */
    private fun frames(count: Int) = Array(count) { StackTraceElement("C", "m$it", "F", it) }

    @Test
    fun stackTraceTrimming() {
        val short = frames(1024)
        val dropTen = StackTrimmer { it.copyOfRange(10, it.size) }
        // At 1024 frames the same array comes back, and the trimmer is not applied.
        assertSame(short, WorkStore(dropTen).trim(short))
        // At 1030 frames the trimmer runs and drops ten, leaving 1020.
        assertEquals(1020, WorkStore(dropTen).trim(frames(1030)).size)
        // At 3000 frames the result is 1024 long, starts at m10 once the trimmer has dropped ten,
        // and ends at m2999. So the last frames are kept and frames between the ends are removed.
        val long = frames(3000)
        val trimmed = WorkStore(dropTen).trim(long)
        assertEquals(1024, trimmed.size)
        assertEquals("m10", trimmed.first().methodName)
        assertEquals("m2999", trimmed.last().methodName)
    }

    @Test
    fun billingLogger() {
        val logger = WorkStore(context, zzgu("app", 0))
        // The fake transport behind the logger's sink is read directly to see the bytes that were
        // sent.
        val transport = (logger.sink as p_2).b
        logger.logEvent(zzga("purchase"))
        // A null event should send nothing, which is why five calls produce four records.
        logger.logEvent(null)
        logger.logSettings(zzge("v1"))
        // The value set here should persist: the later query record still carries value=7.
        logger.logEventWithValue(zzga("connect"), 7)
        logger.logEvent(zzga("query"))
        assertEquals(listOf(
            "client=app,value=0;event=purchase",
            "client=app,value=0;settings=v1",
            "client=app,value=7;event=connect",
            "client=app,value=7;event=query"
        ), transport.sent.map { String(it) })
        (logger.sink as p_2).b = null
        // With the transport cleared, logging should write "Unable to log." under tag
        // BillingLogger instead of throwing.
        logger.logEvent(zzga("lost"))
        assertEquals("Unable to log.", org.robolectric.shadows.ShadowLog.getLogsForTag("BillingLogger").single().msg)
    }

    @Test
    fun transportEngineIsBuiltFromItsParts() {
        val uploader = Uploader(EventStore())
        // The engine is built around the shared uploader, so its sends land in that uploader's
        // store.
        val engine = WorkStore(SharedProvider { uploader }, StartupInitializer()).get() as TransportEngine
        engine.send(EventContext("cct"), byteArrayOf(9))
        assertEquals(1, uploader.store.events.size)
    }

    @Test
    fun jobFinishedWithoutReschedule() {
        val service = Robolectric.buildService(JobInfoSchedulerService::class.java).create().get()
        // JobParameters has no public constructor, so an instance is allocated through
        // sun.misc.Unsafe without running one.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val params = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, JobParameters::class.java)
        // Should mark the job finished with no reschedule requested.
        RunnableDispatcher(99, service, params).run()
        assertTrue(shadowOf(service).isJobFinished)
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }
}
