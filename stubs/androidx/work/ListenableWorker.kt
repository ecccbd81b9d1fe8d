// Stand-in for WorkManager's worker base class (androidx.work is left out of this app).
package androidx.work

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID
import java.util.concurrent.Executor

abstract class ListenableWorker(val applicationContext: Context, val workerParameters: WorkerParameters) {
    val inputData: Data get() = workerParameters.inputData
    val id: UUID get() = workerParameters.id
    val workerFactory: WorkerFactory get() = workerParameters.workerFactory
    val backgroundExecutor: Executor get() = workerParameters.backgroundExecutor

    abstract fun startWork(): ListenableFuture<Result>

    /**
     * Abstract here, whereas WorkManager's default returns a future that fails with
     * IllegalStateException.
     */
    abstract fun getForegroundInfoAsync(): ListenableFuture<Any?>

    open class Result {
        class Success : Result()
        class Failure : Result()
        class Retry : Result()

        companion object {
            @JvmStatic
            fun retry(): Result = Retry()
        }
    }
}
