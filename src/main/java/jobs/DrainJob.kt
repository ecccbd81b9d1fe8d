package jobs

import queue.TaskQueue

/** Runs the queue's tasks until it is empty. */
class DrainJob(val queue: TaskQueue) : Runnable {
    override fun run() {
        while (true) {
            // The task is polled under the queue's lock but run outside it.
            val task = synchronized(queue.tasks) { queue.tasks.poll() } ?: return
            task.run()
        }
    }
}
