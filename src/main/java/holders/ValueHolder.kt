/*
 * Pairs two nullable values of any type, with data-class equality and copy.
 */
package holders

data class ValueHolder(val first: Any?, val second: Any?)
