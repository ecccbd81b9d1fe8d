package app.dispatch

/** Work handed over to run later. */
fun interface DeferredTask {
    /**
     * Runs the handed-over work when called.
     */
    fun execute()
}
