/*
 * Builds a VariableSource over empty concurrent storage. Its notifier passes every requested
 * variable name to each listener in the queue at the moment it fires, including listeners added
 * after construction.
 */
package app.events

import variables.VariableValue

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class ListenerHub {
    val cache: VariableSource
    val listeners = ConcurrentLinkedQueue<(String) -> Unit>()

    init {
        val rawMap = ConcurrentHashMap<String, VariableValue>()
        val rawQueue = ConcurrentLinkedQueue<Any>()

        // Forwards each requested variable name to every registered listener.
        val notifier: (String) -> Unit = { variableName: String ->
            for (listener in listeners) {
                listener(variableName)
            }
        }

        cache = VariableSource(rawMap, notifier, rawQueue)
    }
}
