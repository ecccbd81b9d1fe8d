package enumentries

import java.io.Serializable

/**
 * Enum entries backed by an array of entries supplied up front.
 * Lookups use the element's ordinal and compare by identity.
 */
class EnumEntriesList<T : Enum<T>>(@JvmField val entries: Array<T>) :
    AbstractList<T>(), Serializable {
    /**
     * Fixed size, equal to the number of supplied entries.
     */
    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        // Check by identity
        return entries.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): T {
        val length = entries.size
        // An out-of-range index throws with the array size in the message, e.g. "index: 5, size:
        // 3".
        return entries.getOrElse(index) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Check by identity
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each constant sits only at its ordinal, so the first and last index always coincide.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
