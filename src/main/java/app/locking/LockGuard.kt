package app.locking

/** Runs a critical section under the store's lock. */
class LockGuard(private val lock: Any = Any()) {
    /**
     * The default lock is private to this guard; pass a shared one to exclude others.
     */
    fun runCriticalSection(section: CriticalSection): Any? = synchronized(lock) { section.execute() }

    fun interface CriticalSection {
        fun execute(): Any?
    }
}
