/*
 * These tests build the dispatch runnables DispatchRunnable, DispatchWorkRunnable, TaskDispatcher,
 * TaskRunnable and RunnableDispatcher from a target plus an integer selector. They run each one on
 * the test thread and assert the side effect that selector has on androidx work, lifecycle,
 * activity, locale, widget and emoji objects, and on app types. The worker helper returns a
 * ConstraintTrackingWorker that has already started, so a test only reads its future. Static
 * fields such as c_2.lastResult keep their values between calls, so the tests clear that field
 * before they check it.
 */
package app.dispatch

import android.os.LocaleList
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle.State.*
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.*
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.callbacks.RunnableDispatcher
import app.callbacks.TaskRunnable
import app.events.WorkStore
import app.futures.ResultFuture
import app.work.ForegroundWorkRunnable
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import work.WorkId
import workimpl.WorkManagerInstance
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import android.content.pm.PackageManager
import androidx.appcompat.app.k_2
import androidx.appcompat.app.AppLocalesStorageHelper
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.*
import androidx.profileinstaller.c_2
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric supplies the application, the main looper and the shadowed system services, so
 * framework classes can run on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidxBranchesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Stores name in the input data under the argument key. The delegate factory ignores the class
     * name and returns delegate(). With a constraint, a WorkSpec holding that one constraint is
     * stored under a fresh id. The tracker for the constraint is set to met, and startWork runs
     * inline because the executor is Runnable::run.
     */
    private fun worker(name: String?, delegate: () -> ListenableWorker?, constraint: String? = null, met: Boolean = true): ConstraintTrackingWorker {
        val id = UUID.randomUUID()
        val manager = WorkManagerInstance.getInstance(context)
        if (constraint != null) manager.workDatabase.insert(WorkManagerInstance.WorkSpec(id.toString(), setOf(constraint)))
        // Without a constraint the tracker key is "none", so a worker with no stored spec still
        // finds a tracker state.
        manager.trackers[constraint ?: "none"] = met
        val data = Data(mapOf("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME" to name))
        return ConstraintTrackingWorker(context, WorkerParameters(id, data, { _, _, _ -> delegate() }, Runnable::run)).also { it.startWork() }
    }

    class Delegate(private val outcome: () -> ResultFuture<ListenableWorker.Result>) : ListenableWorker(RuntimeEnvironment.getApplication(), WorkerParameters(UUID.randomUUID(), Data(emptyMap()), { _, _, _ -> null }, Runnable::run)) {
        var started = false
        override fun startWork() = outcome().also { started = true }
        override fun getForegroundInfoAsync() = ResultFuture<Any?>().apply { set("info") }
    }

    @Test
    fun delegatedWork() {
        // A factory rather than one shared future, so each Delegate gets its own completed
        // Success.
        val done = { ResultFuture<ListenableWorker.Result>().apply { set(ListenableWorker.Result.Success()) } }
        // Each of these fails: no class name, a factory that returns null, and a delegate whose id
        // has no stored WorkSpec because no constraint was passed.
        assertTrue(worker(null, { null }).future.get() is ListenableWorker.Result.Failure)
        assertTrue(worker("D", { null }).future.get() is ListenableWorker.Result.Failure)
        assertTrue(worker("D", { Delegate(done) }).future.get() is ListenableWorker.Result.Failure)
        val waiting = Delegate(done)
        // An unmet constraint gives Retry, and the delegate is never started, as the next
        // assertion checks.
        assertTrue(worker("D", { waiting }, "charging", met = false).future.get() is ListenableWorker.Result.Retry)
        assertFalse(waiting.started)
        // With the constraint met, the delegate's Success passes through unchanged.
        assertTrue(worker("D", { Delegate(done) }, "charging").future.get() is ListenableWorker.Result.Success)
        val inner = ResultFuture<ListenableWorker.Result>()
        // onConstraintsUnmet arrives while the inner future is still pending, so the outer result
        // is Retry even though the inner one later succeeds.
        val unmet = worker("D", { Delegate { inner } }, "charging").apply { onConstraintsUnmet() }
        inner.set(ListenableWorker.Result.Success())
        assertTrue(unmet.future.get() is ListenableWorker.Result.Retry)
        // If the delegate's startWork throws, the outer worker reports Failure.
        assertTrue(worker("D", { Delegate { throw IllegalStateException() } }, "charging").future.get() is ListenableWorker.Result.Failure)
        val data = Data(mapOf("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME" to "D"))
        // This worker is built without startWork so its future can be cancelled first.
        // DispatchWorkRunnable selector 1 must then leave delegate null and keep the cancellation.
        val cancelled = ConstraintTrackingWorker(context, WorkerParameters(UUID.randomUUID(), data, { _, _, _ -> Delegate(done) }, Runnable::run))
        cancelled.future.cancel(true)
        DispatchWorkRunnable(cancelled, 1).run()
        assertNull(cancelled.delegate)
        assertTrue(cancelled.future.isCancelled)
    }

    @Test
    fun foregroundInfoAndWorkTokens() {
        val worker = Delegate { ResultFuture() }
        val result = ResultFuture<Any?>()
        // TaskDispatcher selector 1 copies the worker's foreground info into result while the
        // runnable's own future is live. When that future is cancelled, result is cancelled
        // instead.
        app.callbacks.TaskDispatcher(1, ForegroundWorkRunnable(ResultFuture(), worker), result).run()
        assertEquals("info", result.get())
        val cancelled = ResultFuture<Any?>()
        app.callbacks.TaskDispatcher(1, ForegroundWorkRunnable(ResultFuture<Any?>().apply { cancel(true) }, worker), cancelled).run()
        assertTrue(cancelled.isCancelled)

        // tokenFor returns the same token for an equal WorkId, and remove finds a token by its
        // exact id. removeAll by id string drops every generation of that id, here a and a1 in
        // insertion order.
        val tokens = WorkStore()
        val a = WorkId("a"); val a1 = WorkId("a", 1); val b = WorkId("b")
        assertSame(tokens.tokenFor(a), tokens.tokenFor(a))
        tokens.tokenFor(a1); tokens.tokenFor(b)
        assertEquals(b, tokens.remove(b)!!.id)
        assertFalse(tokens.contains(b))
        assertEquals(listOf(a, a1), tokens.removeAll("a").map { it.id })
        assertFalse(tokens.contains(a))
    }

    @Test
    fun lifecycleAndActivity() {
        // The preset counters choose what DispatchRunnable selector 5 does. A resumed count above
        // zero keeps RESUMED. Zero resumed with one started drops the state to STARTED. Zero of
        // both moves the state to CREATED and sets stopSent.
        val owner = ProcessLifecycleOwner().apply { registry.currentState = RESUMED; pauseSent = false; stopSent = false; resumedCounter = 1 }
        DispatchRunnable(owner, 5).run()
        assertEquals(RESUMED, owner.registry.currentState)
        owner.resumedCounter = 0; owner.startedCounter = 1
        DispatchRunnable(owner, 5).run()
        assertEquals(STARTED, owner.registry.currentState)
        owner.startedCounter = 0
        DispatchRunnable(owner, 5).run()
        assertTrue(owner.stopSent && owner.registry.currentState == CREATED)

        // RunnableDispatcher selector 2 runs its runnable through queue. Once queue.queue already
        // holds an entry, the same call throws IllegalStateException, so ran records only 1.
        val queue = androidx.lifecycle.d_2(1)
        val ran = ArrayList<Int>()
        RunnableDispatcher(2, queue, Runnable { ran += 1 }).run()
        queue.queue.offer(Runnable { })
        assertThrows(IllegalStateException::class.java) { RunnableDispatcher(2, queue, Runnable { }).run() }
        assertEquals(listOf(1), ran)

        // Turns on OnBackInvoked callbacks so the window holds a top back callback for the later
        // invocation.
        org.robolectric.shadows.ShadowApplication.setEnableOnBackInvokedCallback(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The message can be set, to show which IllegalStateException TaskRunnable selector 1
        // absorbs. The onSaveInstanceState message is swallowed, and any other message propagates.
        val callback = object : androidx.activity.OnBackPressedCallback(true) { var message = ""; override fun handleOnBackPressed() = throw IllegalStateException(message) }
        activity.onBackPressedDispatcher.addCallback(callback)
        callback.message = "Can not perform this action after onSaveInstanceState"
        TaskRunnable(activity, 1).run()
        callback.message = "other"
        assertThrows(IllegalStateException::class.java) { TaskRunnable(activity, 1).run() }
        // After TaskDispatcher selector 2 runs, invoking the window's top back callback reaches
        // the throwing callback.
        app.callbacks.TaskDispatcher(2, activity, activity.onBackPressedDispatcher).run()
        assertThrows(IllegalStateException::class.java) { activity.window.decorView.viewRootImpl.onBackInvokedDispatcher.topCallback.onBackInvoked() }
        // With the callback disabled, the back press falls through and the activity finishes.
        callback.isEnabled = false
        TaskRunnable(activity, 1).run()
        assertTrue(activity.isFinishing)

        // Selector 3 marks the reporter fully drawn. Selector 2 runs the pending runnable and
        // clears it, so running it twice still adds 2 only once.
        val reporter = androidx.activity.FullyDrawnReporter(activity)
        DispatchWorkRunnable(reporter, 3).run()
        assertTrue(reporter.reportedFullyDrawn)
        reporter.runnable = Runnable { ran += 2 }
        DispatchWorkRunnable(reporter, 2).run(); DispatchWorkRunnable(reporter, 2).run()
        assertEquals(listOf(1, 2), ran)
        assertNull(reporter.runnable)
        // A stale item is added, and the menu is found empty only after TaskDispatcher selector 5
        // runs and the main looper is idled.
        val menu = shadowOf(activity).optionsMenu.apply { add("stale") }
        TaskDispatcher(activity, 5).run()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, menu.size())
    }

    @Test
    fun appLocalesAreHandedToTheSystem() {
        // TaskDispatcher selector 6 hands the persisted "fr" tag to LocaleManager. It then sets
        // the framework sync flag and enables the metadata holder component.
        java.io.File(context.filesDir, AppLocalesStorageHelper.FILE).writeText("fr")
        TaskDispatcher(context, 6).run()
        assertEquals(LocaleList.forLanguageTags("fr"), context.getSystemService(android.app.LocaleManager::class.java).applicationLocales)
        assertTrue(k_2.isFrameworkSyncChecked)
        val holder = android.content.ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.packageManager.getComponentEnabledSetting(holder))
    }

    @Test
    fun widgetsAndEmojiMetadata() {
        // TaskDispatcher selector 7 makes the bar VISIBLE, and DispatchWorkRunnable selector 4
        // makes it GONE.
        val bar = ContentLoadingProgressBar(context)
        TaskDispatcher(bar, 7).run(); assertEquals(View.VISIBLE, bar.visibility)
        DispatchWorkRunnable(bar, 4).run(); assertEquals(View.GONE, bar.visibility)
        // After DispatchRunnable selector 4, the object built from bar and "tip" is showing, with
        // fromTouch false.
        val tooltip = androidx.appcompat.widget.c0_2(bar, "tip")
        DispatchRunnable(tooltip, 4).run()
        assertTrue(tooltip.showing && !tooltip.fromTouch)

        val heard = ArrayList<Any>()
        val callback = object : FontRequestEmojiCompatConfig.Callback {
            override fun onLoaded(repo: MetadataRepo) { heard += repo }
            override fun onFailed(error: Throwable) { heard += error.message!! }
        }
        // code becomes the FontInfo result code: 0 is the OK code and 1 is not.
        fun loader(code: Int, cb: FontRequestEmojiCompatConfig.Callback?) = FontRequestEmojiCompatConfig.FontRequestMetadataLoader(context,
            FontsContractCompat.FontInfo(android.net.Uri.EMPTY, 0, 400, false, code), cb)
        // An OK result with no callback does nothing and cleanUps stays 0. A failing code is
        // reported to onFailed with the code in the message, and cleanup runs once.
        val silent = loader(0, null)
        TaskDispatcher(silent, 8).run()
        assertEquals(0, silent.cleanUps)
        val failing = loader(1, callback)
        TaskDispatcher(failing, 8).run()
        assertEquals(listOf<Any>("fetchFonts result is not OK. (1)"), heard)
        assertEquals(1, failing.cleanUps)
    }

    @Test
    fun appRunnables() {
        // DispatchRunnable selector 1 writes each item followed by the separator, so [a, b] is
        // stored as "a,b,".
        val prefs = context.getSharedPreferences("queue", 0)
        val store = support.StringSetStore(prefs, "topics", ",").apply { items += listOf("a", "b") }
        DispatchRunnable(store, 1).run()
        assertEquals("a,b,", prefs.getString("topics", null))
        // DispatchRunnable selector 2 clears the monitor's pending flag.
        val monitor = visibility.VisibilityMonitor(visibility.VisibilityMonitor.Tracker(com.applovin.exoplayer2.i.a.e_2())).apply { pending = true }
        DispatchRunnable(monitor, 2).run(); assertFalse(monitor.pending)
        val group = android.widget.FrameLayout(context)
        // Selector 3 on a view group starts a fade-in: visibility VISIBLE, alpha starting at 0,
        // duration 250 ms.
        DispatchRunnable(group, 3).run()
        assertEquals(listOf(View.VISIBLE, 0f, 250L), listOf(group.visibility, group.alpha, group.animate().duration))
        val visited = ArrayList<View>()
        // TaskDispatcher selector 3 passes each child to the release callback in index order, then
        // removes all children.
        val layout = layout.ReleasableLayout(context) { visited += it }.apply { addView(View(context)); addView(View(context)) }
        val children = (0..1).map { layout.getChildAt(it) }
        TaskDispatcher(layout, 3).run()
        assertEquals(children, visited); assertEquals(0, layout.childCount)
        val applied = ArrayList<Any?>()
        // Selector 4 applies the value once, and the second run applies nothing.
        val update = updates.PendingUpdate("v") { v, _ -> applied += v }
        TaskDispatcher(update, 4).run(); TaskDispatcher(update, 4).run()
        assertEquals(listOf<Any?>("v"), applied)
        // Selector 2 runs the job body and marks the job done.
        val job = jobs.PostedJob { applied += "job" }
        TaskDispatcher(job, 2).run(); assertTrue(job.done)
        TaskDispatcher(DeferredTask { applied += "deferred" }, 0).run()
        TaskRunnable { applied += "fn" }.run()
        // DispatchWorkRunnable selector 13 hands the queued tasks to the executor, so shutdown and
        // awaitTermination must come before applied is read.
        val queue = queue.TaskQueue(Executors.newSingleThreadExecutor()).apply { tasks += Runnable { applied += "queued" } }
        DispatchWorkRunnable(queue, 13).run()
        queue.executor.shutdown(); queue.executor.awaitTermination(5, TimeUnit.SECONDS)
        assertEquals(listOf<Any?>("v", "job", "deferred", "fn", "queued"), applied)
        // c_2.lastResult is static and is reset before each check. DispatchRunnable selector 12
        // sets it before run returns. TaskRunnable selector 7 may set it later, hence the poll of
        // up to 100 waits of 20 ms.
        c_2.lastResult = null
        DispatchRunnable(context, 12).run()
        assertNotNull(c_2.lastResult)
        c_2.lastResult = null
        TaskRunnable(context, 7).run()
        repeat(100) { if (c_2.lastResult == null) Thread.sleep(20) }
        assertNotNull(c_2.lastResult)
    }
}
