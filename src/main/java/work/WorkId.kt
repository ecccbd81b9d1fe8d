package work

/** A work spec and its generation. */
data class WorkId(val workSpecId: String, val generation: Int = 0)
