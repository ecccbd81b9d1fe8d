/*
 * A single-method interface whose get() returns an object of any type.
 */
package provide

fun interface SharedProvider {
    fun get(): Any
}
