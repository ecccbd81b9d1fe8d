/*
 * Implements a future that completes exactly once, with a value, a wrapped failure or the
 * Cancelled marker. A one-count latch marks completion, and get blocks on it. Listeners added
 * before completion are queued and then run by the completing call; listeners added afterwards run
 * at once.
 */
package app.futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** A future completed once; value holds the result, a Failure, or Cancelled. */
open class BaseFuture<T> : ListenableFuture<T> {
    @Volatile
    var value: Any? = null
        private set
    private val done = CountDownLatch(1)
    private val listeners = ArrayList<Pair<Runnable, Executor>>()

    object Cancelled

    class Failure(val error: Throwable)

    /**
     * The first call wins and returns true; any later call returns false and leaves the value
     * unchanged.
     */
    protected fun complete(result: Any?): Boolean {
        val toRun: List<Pair<Runnable, Executor>>
        synchronized(listeners) {
            // This check sits under the same lock as addListener's check, so no listener is both
            // queued and missed.
            if (done.count == 0L) return false
            value = result
            done.countDown()
            toRun = ArrayList(listeners)
            listeners.clear()
        }
        /**
         * Listeners run outside the lock, so a listener that calls back into this future cannot
         * deadlock on it.
         */
        toRun.forEach { (runnable, executor) -> executor.execute(runnable) }
        return true
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        synchronized(listeners) {
            if (done.count != 0L) {
                listeners += listener to executor
                return
            }
        }
        executor.execute(listener)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = complete(Cancelled)
    override fun isCancelled(): Boolean = value === Cancelled
    override fun isDone(): Boolean = done.count == 0L

    override fun get(): T {
        done.await()
        return result()
    }

    override fun get(timeout: Long, unit: TimeUnit): T {
        if (!done.await(timeout, unit)) throw TimeoutException()
        return result()
    }

    @Suppress("UNCHECKED_CAST")
    private fun result(): T = when (val v = value) {
        Cancelled -> throw CancellationException()
        is Failure -> throw ExecutionException(v.error)
        else -> v as T
    }
}
