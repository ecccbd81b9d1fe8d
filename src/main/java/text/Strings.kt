package text

object Strings {
    /**
     * Plain concatenation. Neither argument may be null.
     */
    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
