package runtime

/** Where events go: the backend and the priority. */
data class EventContext(val backendName: String, val priority: Int = 0)
