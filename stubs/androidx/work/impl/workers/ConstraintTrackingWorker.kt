// Stand-in for WorkManager's ConstraintTrackingWorker (androidx.work is left out of this app):
// startWork runs the app's delegation (DispatchWorkRunnable kind 1) on the background executor.
package androidx.work.impl.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.dispatch.DispatchWorkRunnable
import app.futures.ResultFuture
import com.google.common.util.concurrent.ListenableFuture

class ConstraintTrackingWorker(context: Context, parameters: WorkerParameters) : ListenableWorker(context, parameters) {
    @JvmField val lock = Any()
    @Volatile @JvmField var areConstraintsUnmet = false
    @JvmField val future = ResultFuture<Result>()
    @JvmField var delegate: ListenableWorker? = null

    override fun startWork(): ListenableFuture<Result> {
        backgroundExecutor.execute(DispatchWorkRunnable(this, 1))
        return future
    }

    override fun getForegroundInfoAsync(): ListenableFuture<Any?> = ResultFuture()

    /** The tracked constraints stopped holding while the delegate ran. */
    fun onConstraintsUnmet() {
        synchronized(lock) { areConstraintsUnmet = true }
    }
}
