package reflect

/** A type as asked for: its class. */
class TypeRef(val type: Class<*>)
