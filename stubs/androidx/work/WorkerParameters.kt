// Stand-in for WorkManager's worker parameters (androidx.work is left out of this app).
package androidx.work

import java.util.UUID
import java.util.concurrent.Executor

class WorkerParameters(
    val id: UUID,
    val inputData: Data,
    val workerFactory: WorkerFactory,
    val backgroundExecutor: Executor
)
