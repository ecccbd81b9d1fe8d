package app.params

/** Parameters handed over from a map. */
class ParamsHandler {
    val params = HashMap<Any?, Any?>()

    companion object {
        @JvmStatic
        fun handleParams(handler: ParamsHandler, values: HashMap<*, *>) {
            // Adds to existing params; keys already present are overwritten.
            handler.params.putAll(values)
        }
    }
}
