/*
 * These tests check the Firebase glue. They cover Installations refreshes driven through
 * DispatchRunnable, DispatchWorkRunnable and runTask, and the file lock from CrossProcessLock.
 * They also cover components chosen by ComponentRegistrar selectors, FirebaseMessaging token,
 * proxy and topic-sync runnables, intent cleanup callbacks, and Task adapters. The installations
 * helper seeds the stored entry and records listener events in heard, which is cleared before each
 * new scenario.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.callbacks.*
import app.components.ComponentContainer
import app.events.Event
import app.events.EventHandler
import app.versions.LibraryVersion
import app.versions.VersionComponent
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.InstallationService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import storage.EntryState.Status
import storage.InstallationEntry
import versions.AgentPublisher
import java.io.File
import java.io.IOException
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class FirebaseGlueTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // Shared event record: "id:<id>" strings, entry statuses and exceptions, in arrival order.
    private val heard = ArrayList<Any?>()

    // Builds Installations on a fresh service, writes stored as the persisted entry, and appends a
    // listener that records into heard.
    private fun installations(stored: InstallationEntry) = Installations(context, InstallationService()).apply {
        store.writeEntry(stored)
        listeners += object : Installations.Listener {
            override fun onIdChanged(id: String?) { heard += "id:$id" }
            override fun onState(entry: InstallationEntry) { heard += entry.status }
            override fun onFailure(error: Exception) { heard += error }
        }
    }

    @Test
    fun installationRefresh() {
        // A token that expires one full lifetime from now counts as fresh. Selector 0 leaves the
        // entry as it is and notifies no listener, yet it still creates generatefid.lock in
        // filesDir.
        val fresh = InstallationEntry("fid", Status.REGISTERED, "token", System.currentTimeMillis() + Installations.TOKEN_LIFETIME)
        var inst = installations(fresh)
        DispatchRunnable(inst, 0).run()
        assertEquals(fresh, inst.store.readEntry())
        assertTrue(heard.isEmpty())
        assertTrue(File(context.filesDir, "generatefid.lock").exists())

        // An expired token (tokenExpiresAt 0) gets a new auth token, and listeners hear the id
        // before the REGISTERED state.
        inst = installations(fresh.copy(tokenExpiresAt = 0))
        inst.runTask()
        assertNotEquals("token", inst.store.readEntry().authToken)
        assertEquals(listOf<Any?>("id:fid", Status.REGISTERED), heard)

        heard.clear()
        // A NOT_GENERATED entry with a null id gets a newly generated id. The id is registered,
        // reported, and kept as cachedId.
        inst = installations(InstallationEntry(null, Status.NOT_GENERATED))
        inst.runTask()
        val registered = inst.store.readEntry()
        assertEquals(Status.REGISTERED, registered.status)
        assertEquals(listOf<Any?>("id:" + registered.installationId, Status.REGISTERED), heard)
        assertEquals(registered.installationId, inst.cachedId)

        heard.clear()
        // With the service unavailable, the REGISTER_ERROR entry stays unchanged and the only
        // event is an InstallationsException.
        val errored = InstallationEntry("fid", Status.REGISTER_ERROR)
        inst = installations(errored)
        inst.service.available = false
        inst.runTask()
        assertEquals(errored, inst.store.readEntry())
        assertTrue(heard.single() is InstallationsException)

        heard.clear()
        // ATTEMPT_MIGRATION through DispatchWorkRunnable selector 0 ends in a single IOException.
        inst = installations(InstallationEntry("fid", Status.ATTEMPT_MIGRATION))
        DispatchWorkRunnable(inst, 0).run()
        assertTrue(heard.single() is IOException)
    }

    @Test
    fun crossProcessLock() {
        // A second acquire while the lock is held returns null. releaseAndClose invalidates the
        // FileLock and closes the channel, after which acquire succeeds again.
        val held = CrossProcessLock.acquire(context)!!
        assertNull(CrossProcessLock.acquire(context))
        val lock = held.handle as java.nio.channels.FileLock
        held.releaseAndClose()
        assertFalse(lock.isValid)
        assertFalse((held.state as java.nio.channels.FileChannel).isOpen)
        CrossProcessLock.acquire(context)!!.releaseAndClose()
    }

    // get returns the application context for any type, and setOf returns one fire-core 1.0
    // version, so every factory sees fixed dependencies.
    private val container = object : ComponentContainer {
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(type: Class<T>): T = context as T
        @Suppress("UNCHECKED_CAST")
        override fun <T> setOf(type: Class<T>): Set<T> = setOf(LibraryVersion("fire-core", "1.0")) as Set<T>
    }

    @Test
    fun componentFactories() {
        // Selector 4 yields an AgentPublisher. Two separate builds share one registry, and the
        // user agent is name/version. Selectors 0 and 2 build components that hold the same
        // context.
        val first = ComponentRegistrar(4).create(container) as AgentPublisher
        val second = ComponentRegistrar(4).create(container) as AgentPublisher
        assertEquals(setOf(LibraryVersion("fire-core", "1.0")), first.entries)
        assertNotNull(first.registry)
        assertSame(first.registry, second.registry)
        assertEquals("fire-core/1.0", first.userAgent())
        assertSame(context, (ComponentRegistrar(0).create(container) as Installations).app.context)
        assertSame(context, (ComponentRegistrar(2).create(container) as RemoteConfigRegistrar).context)
        val extractor = VersionComponent.VersionExtractor { it.packageName }
        // ActionWrapper applies the extractor to the context, giving version "app" with the
        // package name.
        assertEquals(LibraryVersion("app", context.packageName), ActionWrapper(0, "app", extractor).create(container))
    }

    @Test
    fun messaging() {
        // TaskDispatcher selector 0 completes the source with blockingGetToken's result, or with
        // the IOException when it throws.
        val messaging = FirebaseMessaging(context)
        val tokenSource = TaskCompletionSource<Any?>()
        app.callbacks.TaskDispatcher(0, messaging, tokenSource).run()
        assertEquals(messaging.blockingGetToken(), tokenSource.task.result)
        val failing = object : FirebaseMessaging(context) { override fun blockingGetToken(): String = throw IOException("offline") }
        val failed = TaskCompletionSource<Any?>()
        app.callbacks.TaskDispatcher(0, failing, failed).run()
        assertEquals("offline", failed.task.exception!!.message)

        val proxy = context.getSharedPreferences("com.google.firebase.messaging", 0)
        // With SDK_INT forced to 28, TaskRunnable selector 0 leaves the proxy flags unset. SDK_INT
        // is set to 35 before the later runs.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        TaskRunnable(messaging, 0).run()
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        assertFalse(proxy.getBoolean("proxy_notification_initialized", false))
        // Metadata that disables delegation makes the next run store initialized true and
        // delegation false. Once initialized, a later run keeps the manually stored true.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo.metaData =
            Bundle().apply { putBoolean("firebase_messaging_notification_delegation_enabled", false) }
        TaskRunnable(messaging, 0).run()
        assertTrue(proxy.getBoolean("proxy_notification_initialized", false))
        assertFalse(proxy.getBoolean("proxy_notification_delegation", true))
        proxy.edit().putBoolean("proxy_notification_delegation", true).commit()
        TaskRunnable(messaging, 0).run()
        assertTrue(proxy.getBoolean("proxy_notification_delegation", false))

        // ResultCallback selector 0 schedules a sync only when operations are pending and
        // auto-init is enabled, and then with delay 0. The fourth call leaves the -1 marker, so no
        // new sync is scheduled.
        val subscriber = TopicsSubscriber()
        ResultCallback(messaging, 0).onSuccess(subscriber)
        assertFalse(subscriber.syncScheduledOrRunning)
        subscriber.store.operations += "S!news"
        messaging.autoInit.setEnabled(false)
        ResultCallback(messaging, 0).onSuccess(subscriber)
        assertFalse(subscriber.syncScheduledOrRunning)
        messaging.autoInit.setEnabled(true)
        ResultCallback(messaging, 0).onSuccess(subscriber)
        assertEquals(0L, subscriber.lastSyncDelay)
        subscriber.lastSyncDelay = -1
        ResultCallback(messaging, 0).onSuccess(subscriber)
        assertEquals(-1L, subscriber.lastSyncDelay)

        // Three ways one intent is cleaned up: RunnableDispatcher selector 0 drops it from active,
        // ActionWrapper onComplete drops it from running, and ListenerWrapper onComplete drops it
        // from held.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        IntentHandlingService.active += intent
        RunnableDispatcher(0, Any(), intent).run()
        val runner = IntentTaskRunner().apply { running += intent }
        ActionWrapper(0, runner, intent).onComplete(Tasks.forResult(null))
        WakefulIntentHelper.held += intent
        ListenerWrapper(intent).onComplete(Tasks.forResult(null))
        assertTrue(IntentHandlingService.active.isEmpty() && runner.running.isEmpty() && WakefulIntentHelper.held.isEmpty())

        // then hands back the same task and removes the pending request under "key".
        val deduplicator = RequestDeduplicator().apply { pendingRequests["key"] = Any() }
        val task = Tasks.forResult<Any>("token")
        assertSame(task, ActionWrapper(0, deduplicator, "key").then(task))
        assertTrue(deduplicator.pendingRequests.isEmpty())
    }

    @Test
    fun taskGlue() {
        // then copies the task's result or exception into the source and returns null.
        val source = TaskCompletionSource<Any>()
        assertNull(ListenerWrapper(source).then(Tasks.forResult("done")))
        assertEquals("done", source.task.result)
        val failed = TaskCompletionSource<Any>()
        ListenerWrapper(failed).then(Tasks.forException(IOException("bad")))
        assertEquals("bad", failed.task.exception!!.message)

        // On completion, ResultCallback selector 0 cancels the future once, without interrupting
        // it.
        val interrupts = ArrayList<Boolean>()
        val future = object : ScheduledFuture<Any> {
            override fun cancel(mayInterruptIfRunning: Boolean): Boolean { interrupts += mayInterruptIfRunning; return true }
            override fun getDelay(unit: TimeUnit) = 0L
            override fun compareTo(other: Delayed) = 0
            override fun isCancelled() = interrupts.isNotEmpty()
            override fun isDone() = isCancelled
            override fun get(): Any = Unit
            override fun get(timeout: Long, unit: TimeUnit): Any = Unit
        }
        ResultCallback(future, 0).onComplete(Tasks.forResult(null))
        assertEquals(listOf(false), interrupts)
    }

    @Test
    fun eventBusHandsTheEventToItsHandler() {
        val handled = ArrayList<Event>()
        val event = Event(String::class.java, "payload")
        // The map entry's key is the handler, and RunnableDispatcher selector 3 passes event to
        // it; the entry's value is ignored.
        RunnableDispatcher(3, mapOf(EventHandler { handled += it } to "unused").entries.single(), event).run()
        assertEquals(listOf(event), handled)
    }
}
