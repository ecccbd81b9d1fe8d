package app.concurrent

import androidx.work.ListenableWorker
import com.google.common.util.concurrent.ListenableFuture

/** The delegate worker's result future. */
typealias CallbackFuture = ListenableFuture<ListenableWorker.Result>
