// Stand-in for lifecycle's internal DispatchQueue (no public route): queue is bounded, and
// drainQueue() runs what is queued.
package androidx.lifecycle

import java.util.Queue
import java.util.concurrent.ArrayBlockingQueue

class d_2(capacity: Int) {
    @JvmField
    val queue: Queue<Runnable> = ArrayBlockingQueue(capacity)

    fun drainQueue() {
        // Drains whatever the state, unlike lifecycle's queue, which first checks whether it is
        // paused or finished.
        while (true) (queue.poll() ?: return).run()
    }
}
