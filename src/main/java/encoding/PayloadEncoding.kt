/*
 * Holds an encoding's name and a single-method conversion from A to B.
 */
package encoding

data class PayloadEncoding(val name: String)

fun interface PayloadTransformer<A, B> {
    fun apply(value: A): B
}
