package common

/** Turns values of one class to and from strings. */
interface Serializer {
    /**
     * Returns the string form of a value.
     */
    fun serialize(value: Any): String
}
