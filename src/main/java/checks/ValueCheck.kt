/*
 * A yes-or-no test applied to a value.
 */
package checks

fun interface ValueCheck {
    fun check(value: Any): Boolean
}
