/*
 * Two single-method callbacks: one reports a failure, and one checks a list.
 */
package validation

fun interface FailureListener {
    fun onFailure(exception: Exception)
}

fun interface ListValidator {
    fun isValid(list: List<*>): Boolean
}
