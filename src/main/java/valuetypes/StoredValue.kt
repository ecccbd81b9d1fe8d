package valuetypes

/** A value stored under a name, with its type. */
class StoredValue(val name: String, val type: Type, private val value: Any) {
    fun getValue(): Any = value

    enum class Type(val value: String) {
        STRING("string"), INTEGER("integer"), BOOLEAN("boolean"), NUMBER("number"), COLOR("color"), URL("url");

        object Converter {
            /**
             * Matches the lowercase name exactly: "integer" gives INTEGER, "Integer" gives null.
             */
            fun fromString(name: String): Type? = values().firstOrNull { it.value == name }
        }
    }
}
