/*
 * Runs one of fourteen actions on target, chosen by caseIndex: indices 0 to 12 each have a case,
 * and every other value submits a drain job. Three cases are delegated to private methods. Index 0
 * reads an installation entry under both locks, then registers or refreshes it. Index 1 starts a
 * constraint-checked delegate worker. Index 2 runs a FullyDrawnReporter's pending callback once.
 * Other cases build the app list screen, start the happy-moment flow after an extraction, hide a
 * progress bar, or forward target to a single call.
 */
package app.dispatch

import adconfig.AdLayout
import app.adloader.AdPlacement
import app.adloader.AdSettings
import app.adloader.PhAdsAdapter
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.tornerel.apkextractor.activities.MainActivity
import com.vungle.ads.K
import com.vungle.ads.internal.b_2
import com.vungle.ads.t_2
import constraints.ConstraintsTracker
import kotlinx.coroutines.launch
import extract.AppListAdapter
import extract.ExtractionCallback
import dialog.ExtractionTask
import preferences.PrefsHelper
import app.futures.BaseFuture
import happymoment.HappyMomentTask
import jobs.DrainJob
import logging.Logger
import queue.TaskQueue
import storage.EntryState
import storage.InstallationEntry
import support.IndexedRunnable
import workers.WorkerLog
import workimpl.WorkManagerInstance
import java.io.IOException

class DispatchWorkRunnable(val target: Any?, val caseIndex: Int) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> executeInBackground()
            1 -> startDelegateWork()
            2 -> runQueuedCallback()
            3 -> androidx.activity.FullyDrawnReporter.reportFullyDrawn(target as androidx.activity.FullyDrawnReporter)
            4 -> {
                (target as ContentLoadingProgressBar).visibility = View.GONE
            }
            5 -> (target as com.applovin.exoplayer2.ui.f_2).b()
            6 -> t_2.a.g(target as t_2)
            7 -> K.b.f(target as K)
            8 -> b_2.a.b(target as b_2)
            9 -> com.vungle.ads.internal.j_2.d(target as com.vungle.ads.internal.j_2)
            10 -> com.vungle.ads.internal.load.c_2.a(target as com.vungle.ads.internal.load.c_2)
            11 -> {
                // The cast target's `this$0` is the MainActivity that owns the loader, and all
                // setup below writes into that activity.
                val activity = (target as MainActivity.AppsLoader).`this$0`
                val recyclerLayoutManager = LinearLayoutManager(activity)
                val adType = PhAdsAdapter.AdType.BANNER
                // The banner placement uses layout options built with 0.
                val layoutOptions = AdLayout.Options(0)
                val settings = AdSettings(adType, layoutOptions)
                val adPlacement = AdPlacement(activity, settings)
                val appsList = activity.appList
                // Color.parseColor throws IllegalArgumentException if the theme's accent string
                // cannot be parsed, and that would abort the rest of the setup.
                val color: Int = Color.parseColor(activity.themeSettings.accentColor())
                val recyclerView = activity.recyclerView
                val listAdapter = AppListAdapter()
                // The adapter's fields are filled in before it is wrapped, so the ads wrapper
                // starts from a complete list adapter.
                listAdapter.selectionMode = false
                listAdapter.activity = activity
                listAdapter.items = appsList
                listAdapter.accentColor = color
                listAdapter.recyclerView = recyclerView
                listAdapter.prefs = PrefsHelper(activity)
                listAdapter.listener = activity
                activity.appAdapter = listAdapter
                // The RecyclerView's adapter is the ads wrapper around listAdapter. Data changes
                // are still signalled on the inner appAdapter.
                activity.adsAdapter = PhAdsAdapter(adPlacement, listAdapter, activity.recyclerView)
                activity.recyclerView.setLayoutManager(recyclerLayoutManager)
                activity.recyclerView.setHasFixedSize(true)
                activity.recyclerView.setAdapter(activity.adsAdapter)
                activity.appAdapter.notifyDataSetChanged()
                // The list is shown, and the loading views hidden, only after the adapter and
                // layout manager are attached.
                activity.recyclerView.setVisibility(View.VISIBLE)
                activity.loadingView.setVisibility(View.GONE)
                activity.loadingText.setVisibility(View.GONE)
            }
            12 -> {
                val task = (target as ExtractionTask)
                // The task leaves its in-progress state before the happy moment is requested.
                task.setInProgress(false)
                val context: Context = task.context
                // task.context must be an AppCompatActivity, or the cast throws before any of the
                // flow runs.
                val activity = context as AppCompatActivity
                val callback = ExtractionCallback(task)
                Logger.debug("onHappyMoment: Activity=%s", activity.javaClass.simpleName)
                val premiumHelper = com.zipoapps.premiumhelper.PremiumHelper.getInstance()
                // requested is set before the coroutine starts. Because the coroutine runs in
                // lifecycleScope, it is cancelled when the activity is destroyed.
                premiumHelper.happyMoment.requested = true
                activity.lifecycleScope.launch(block = HappyMomentTask(premiumHelper, activity, callback))
                Toast.makeText(context, context.getResources().getString(2131886272) + " \u2714", Toast.LENGTH_SHORT).show()
            }
            else -> {
                val queue = (target as TaskQueue)
                val job = DrainJob(queue)
                // The queue is drained on its own executor, not on the thread that runs this case.
                queue.executor.submit(job)
            }
        }
    }

    /**
     * Completes worker.future once on each path. It sets Failure when there is no class name, no
     * delegate or no work spec, and Retry when constraints are unmet or startWork throws while
     * they are flagged unmet. Otherwise the delegate's own future is followed through a listener.
     */
    private fun startDelegateWork() {
        val worker = (target as ConstraintTrackingWorker)
        // A cancelled outer future stops the method before any delegate is created.
        if (worker.future.value is BaseFuture.Cancelled) return
        val className = worker.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
        val logger = androidx.work.Logger.get()
        // A null and an empty class name are both treated as missing, and this case is logged at
        // error level while a missing delegate is logged at debug.
        if (className.isNullOrEmpty()) {
            logger.error(WorkerLog.TAG, "No worker to delegate to.")
            worker.future.set(ListenableWorker.Result.Failure())
            return
        }
        worker.delegate =
                worker.workerFactory.createWorkerWithDefaultFallback(worker.applicationContext, className, worker.workerParameters)
        if (worker.delegate == null) {
            logger.debug(WorkerLog.TAG, "No worker to delegate to.")
            worker.future.set(ListenableWorker.Result.Failure())
            return
        }
        val workManager = WorkManagerInstance.getInstance(worker.applicationContext)
        // The work spec is looked up by the worker id as a string, and a missing row is treated as
        // Failure.
        val workSpec = workManager.workDatabase.specStore().findById(worker.id.toString())
        if (workSpec == null) {
            worker.future.set(ListenableWorker.Result.Failure())
            return
        }
        val trackers = workManager.trackers
        val constraintsTracker = ConstraintsTracker(trackers, worker)
        // The tracker is given only this one spec, so allConstraintsMet judges just this worker
        // id.
        constraintsTracker.replace(listOf(workSpec))
        if (!constraintsTracker.allConstraintsMet(worker.id.toString())) {
            logger.debug(WorkerLog.TAG, "Constraints not met for delegate " + className + ". Requesting retry.")
            worker.future.set(ListenableWorker.Result.Retry())
            return
        }
        logger.debug(WorkerLog.TAG, "Constraints met for delegate ".plus(className))
        try {
            val innerFuture = worker.delegate!!.startWork()
            // This listener runs on the worker's background executor once the delegate's future
            // completes.
            innerFuture.addListener(IndexedRunnable(1, worker, innerFuture), worker.backgroundExecutor)
        } catch (throwable: Throwable) {
            logger.debug(
                    WorkerLog.TAG,
                    "Delegated worker " +
                            className +
                            " threw exception in startWork.",
                    throwable
            )
            // A startWork exception becomes Retry only when the constraints were found unmet under
            // the lock. Otherwise it becomes Failure.
            synchronized(worker.lock) {
                if (worker.areConstraintsUnmet) {
                    logger.debug(WorkerLog.TAG, "Constraints were unmet, Retrying.")
                    worker.future.set(ListenableWorker.Result.Retry())
                } else {
                    worker.future.set(ListenableWorker.Result.Failure())
                }
            }
        }
    }

    /**
     * Reads the entry while holding both the in-process LOCK and the cross-process file lock, then
     * works without them. Entries in REGISTER_ERROR or UNREGISTERED are registered again. Any
     * other entry gets a fresh token, and only when needsRefresh says so.
     */
    private fun executeInBackground() {
        val installations = (target as Installations)
        val installationEntry: InstallationEntry = synchronized(Installations.LOCK) {
            val app = installations.app
            app.ensureActive()
            // acquire may return null, in which case the read still happens but under the
            // in-process lock alone.
            val acquire = CrossProcessLock.acquire(app.context)
            try {
                installations.store.readEntry()
            } finally {
                // The file lock is released in finally, so a throwing readEntry still frees it.
                if (acquire != null) acquire.releaseAndClose()
            }
        }
        val registerError = EntryState.Status.REGISTER_ERROR
        val updatedEntry: InstallationEntry
        try {
            // Example: an UNREGISTERED entry goes to registerEntry. A REGISTERED entry that needs
            // no refresh returns below with nothing saved or notified.
            if (installationEntry.registrationStatus() != registerError &&
                            installationEntry.registrationStatus() != EntryState.Status.UNREGISTERED
            ) {
                if (!installations.utils.needsRefresh(installationEntry)) {
                    return
                }
                updatedEntry = installations.fetchToken(installationEntry)
            } else {
                updatedEntry = installations.registerEntry(installationEntry)
            }
        } catch (exception: InstallationsException) {
            // On failure the entry is not saved and no state is notified, only the exception.
            installations.notifyFailure(exception)
            return
        }
        // Saving happens outside both locks, and before the cached id update and the
        // notifications.
        installations.saveEntry(updatedEntry)
        installations.updateCachedId(installationEntry, updatedEntry)
        // Only a REGISTERED result reports the installation id as changed.
        if (updatedEntry.registrationStatus() == EntryState.Status.REGISTERED) {
            installations.notifyIdChanged(updatedEntry.installationId)
        }
        // REGISTER_ERROR reports a plain InstallationsException. Otherwise, a status of
        // NOT_GENERATED or ATTEMPT_MIGRATION reports the IOException, and any other status reports
        // the new state.
        if (updatedEntry.registrationStatus() == registerError) {
            installations.notifyFailure(InstallationsException())
        } else {
            val status = updatedEntry.status
            if (status != EntryState.Status.NOT_GENERATED &&
                            status != EntryState.Status.ATTEMPT_MIGRATION
            ) {
                installations.notifyState(updatedEntry)
            } else {
                installations.notifyFailure(IOException(
                        "Installation ID could not be validated " +
                                "with the Firebase servers (maybe it was deleted). Firebase " +
                                "Installations will need to create a new Installation ID and " +
                                "auth token. Please retry your last request."
                ))
            }
        }
    }

    private fun runQueuedCallback() {
        val owner = (target as androidx.activity.FullyDrawnReporter)
        // The field is read once into a local, so the null check and the run use the same
        // callback.
        val callbackRunnable = owner.runnable
        if (callbackRunnable != null) {
            callbackRunnable.run()
            // runnable is cleared only after the callback returns. If the callback throws, it
            // stays set.
            owner.runnable = null
        }
    }
}
