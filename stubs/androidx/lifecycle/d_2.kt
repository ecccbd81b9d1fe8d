// Stand-in for lifecycle's internal DispatchQueue (no public route): d is the bounded queue,
// a() runs what is queued.
package androidx.lifecycle

import java.util.Queue
import java.util.concurrent.ArrayBlockingQueue

class d_2(capacity: Int) {
    @JvmField
    val d: Queue<Runnable> = ArrayBlockingQueue(capacity)

    fun a() {
        while (true) (d.poll() ?: return).run()
    }
}
