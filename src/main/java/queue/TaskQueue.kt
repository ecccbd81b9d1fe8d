package queue

import java.util.ArrayDeque
import java.util.concurrent.ExecutorService

/** Tasks run in order on the executor, one drain job at a time. */
class TaskQueue(val executor: ExecutorService) {
    /**
     * Guarded by its own monitor. DrainJob polls under synchronized(tasks).
     */
    val tasks = ArrayDeque<Runnable>()
}
