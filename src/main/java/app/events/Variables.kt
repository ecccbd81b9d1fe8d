package app.events

import codecs.ValueCodec
import keys.KeyCodec
import observing.VariableObserver
import variables.VariableValue
import java.util.Queue

/** Variables by name; requestObserver hears each name asked for. */
class VariableSource(
    val variables: Map<String, VariableValue>,
    val requestObserver: (String) -> Unit,
    val declarationObservers: Queue<Any>
)

/**
 * get returns the raw value; findVariable returns the variable itself, or null.
 */
interface VariableProvider {
    fun get(name: String): Any?
    fun findVariable(name: String): VariableValue?
    fun register(observer: VariableObserver)
}

/** Turns stored values into strings with the value codec. */
open class ValueSerializer(val keySerializer: KeyCodec, val valueSerializer: ValueCodec) {
    /**
     * Encodes with the value codec; subclasses may override this.
     */
    open fun serialize(value: Any): String = valueSerializer.encode(value)
}

typealias LinkedHashCacheMap = ListenerHub
