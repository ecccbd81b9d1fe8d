package app.work

import androidx.work.ListenableWorker
import app.futures.ResultFuture

/** A work's foreground-info request: the work's own future and its worker. */
class ForegroundWorkRunnable(val future: ResultFuture<Any?>, val worker: ListenableWorker)
