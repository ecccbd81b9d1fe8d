/*
 * Makes a BaseFuture settable with a result or an error, or settable from another future.
 */
package app.futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

/** A future that is set by hand, or follows another future. */
class ResultFuture<T> : BaseFuture<T>() {
    fun set(result: T): Boolean = complete(result)

    fun setException(error: Throwable): Boolean = complete(Failure(error))

    /**
     * Copies the source future's outcome once it completes, on the thread that completes it.
     * Cancellation carries over, and a failure is stored as its unwrapped cause. Nothing changes
     * if this future was already completed.
     */
    fun setFuture(future: ListenableFuture<out T>) {
        future.addListener({
            if (future.isCancelled) {
                cancel(false)
            } else {
                try {
                    set(future.get())
                } catch (e: ExecutionException) {
                    setException(e.cause ?: e)
                }
            }
        }, Runnable::run)
    }
}
