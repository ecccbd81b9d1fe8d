package exec

import java.util.concurrent.Executor

/** Runs each task at once on the calling thread. */
class TaskExecutor : Executor {
    /**
     * Runs synchronously, so any exception from the task reaches the caller.
     */
    override fun execute(command: Runnable) = command.run()
}
