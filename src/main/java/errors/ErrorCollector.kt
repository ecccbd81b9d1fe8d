package errors

/** The errors met while building a screen. */
class ErrorCollector {
    val errors = ArrayList<Throwable>()

    fun logError(error: Throwable) {
        // Errors are kept in arrival order, and duplicates are kept too.
        errors += error
    }
}
