package workimpl

import android.content.Context

/** The app's work registry: the stored work specs and the state of each constraint. */
class WorkManagerInstance private constructor() {
    val workDatabase = WorkDatabase()

    /** Constraint name to whether it holds now. */
    val trackers = HashMap<String, Boolean>()

    class WorkSpec(val id: String, val constraints: Set<String>)

    class WorkDatabase {
        private val specs = HashMap<String, WorkSpec>()

        // Returns itself, since the specs live in this object.
        fun specStore(): WorkDatabase = this
        fun findById(id: String): WorkSpec? = synchronized(specs) { specs[id] }
        // Inserting an existing id replaces that spec.
        fun insert(spec: WorkSpec) = synchronized(specs) { specs[spec.id] = spec }
    }

    companion object {
        private var instance: WorkManagerInstance? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): WorkManagerInstance = instance ?: WorkManagerInstance().also { instance = it }
    }
}
