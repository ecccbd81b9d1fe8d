package updates

/** The latest value waiting to be applied. */
class PendingUpdate(var latest: Any?, private val applier: (Any?, Boolean) -> Unit) {
    /**
     * Pending only if a non-null value was given at construction.
     */
    var pending = latest != null

    fun apply(latest: Any?, force: Boolean) = applier(latest, force)
}
