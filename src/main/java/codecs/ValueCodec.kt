/*
 * Encodes any value as a string.
 */
package codecs

fun interface ValueCodec {
    fun encode(value: Any): String
}
