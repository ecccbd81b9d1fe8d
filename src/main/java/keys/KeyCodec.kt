/*
 * A single-method interface that maps one key string to another.
 */
package keys

fun interface KeyCodec {
    fun encode(key: String): String
}
