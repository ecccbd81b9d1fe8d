/*
 * Marks one throwable as suppressed by another through a Method that is looked up once by
 * reflection.
 */
package platform

import java.lang.reflect.Method

open class ReflectiveSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found, the call is skipped and nothing happens.
        Holder.addSuppressedMethod?.invoke(cause, exception)
    }

    /** Invokes Throwable.addSuppressed reflectively when the runtime provides it. */
    object Holder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val definedMethods = Throwable::class.java.methods
            // Only a public method named addSuppressed that takes exactly one Throwable counts as
            // a match.
            addSuppressedMethod = definedMethods.firstOrNull {
                it.name == "addSuppressed" &&
                    it.parameterTypes.let { argumentTypes ->
                        argumentTypes.size == 1 && argumentTypes[0] == Throwable::class.java
                    }
            }
        }
    }
}
