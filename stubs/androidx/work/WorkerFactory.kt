// Stand-in for WorkManager's worker factory (androidx.work is left out of this app).
package androidx.work

import android.content.Context

fun interface WorkerFactory {
    /** Creates the worker named className, or null when it cannot. */
    fun createWorkerWithDefaultFallback(context: Context, className: String, parameters: WorkerParameters): ListenableWorker?
}
