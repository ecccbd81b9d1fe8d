package app.deferred

/** A value that may arrive later; handlers run once it is there. */
interface Deferred<T> {
    /**
     * The handler receives a provider rather than the value itself.
     */
    fun whenReady(handler: DeferredHandler)

    fun interface DeferredHandler {
        fun handle(provider: ValueProvider)
    }
}

fun interface ValueProvider {
    fun get(): Any?
}
