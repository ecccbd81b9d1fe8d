package app.components

/** The components an app registered: one instance, or all instances, of a type. */
interface ComponentContainer {
    /**
     * get gives one instance; setOf gives every registered instance of the type.
     */
    fun <T> get(type: Class<T>): T
    fun <T> setOf(type: Class<T>): Set<T>
}

/** Creates a component from the container. */
fun interface ComponentFactory {
    fun create(container: ComponentContainer): Any?
}
