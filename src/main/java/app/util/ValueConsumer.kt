package app.util

/** Takes a value handed back by an SDK. */
fun interface ValueConsumer {
    /**
     * The value may be null.
     */
    fun accept(value: Any?)
}
