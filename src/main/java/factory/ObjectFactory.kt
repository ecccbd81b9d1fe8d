/*
 * A single-method interface whose get() returns an object typed Any.
 */
package factory

fun interface ObjectFactory {
    fun get(): Any
}
