/*
 * Compares two nullable floats, with null ordered before any number.
 */
package sorting

object Ordering {
    @JvmStatic
    fun compareValues(a: Float?, b: Float?): Int = kotlin.comparisons.compareValues(a, b)
}
