package app.events

/** An event of a type with its payload. */
class Event(val type: Class<*>, val payload: Any?)

/**
 * Handles one event; its payload may be null.
 */
fun interface EventHandler {
    fun handle(event: Event)
}
