// Stand-in for WorkManager's ConstraintTrackingWorker (androidx.work is left out of this app):
// c parameters, d lock, e constraints unmet, f result future, g delegate. startWork runs the
// app's delegation (DispatchWorkRunnable kind 1) on the background executor.
package androidx.work.impl.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.dispatch.DispatchWorkRunnable
import app.futures.ResultFuture
import com.google.common.util.concurrent.ListenableFuture

class ConstraintTrackingWorker(context: Context, @JvmField val c: WorkerParameters) : ListenableWorker(context, c) {
    @JvmField val d = Any()
    @Volatile @JvmField var e = false
    @JvmField val f = ResultFuture<Result>()
    @JvmField var g: ListenableWorker? = null

    override fun startWork(): ListenableFuture<Result> {
        backgroundExecutor.execute(DispatchWorkRunnable(this, 1))
        return f
    }

    override fun getForegroundInfoAsync(): ListenableFuture<Any?> = ResultFuture()

    /** The tracked constraints stopped holding while the delegate ran. */
    fun onConstraintsUnmet() {
        synchronized(d) { e = true }
    }
}
