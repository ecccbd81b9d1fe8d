/*
 * Keeps a named variable's value as one of eight closed kinds, matching VariableDeclaration's:
 * Long integers, Double numbers, Int colours, Uri, JSONObject and JSONArray. Each subclass holds
 * its value typed and exposes it untyped through read(), which returns that same value, boxed for
 * the primitive kinds. Code that needs the type uses a when over the subclasses.
 */
package variables

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject

/** A named variable and its typed value. */
sealed class VariableValue(val name: String) {
    abstract fun read(): Any?

    class BooleanValue(name: String, val value: Boolean) : VariableValue(name) { override fun read() = value }
    class IntegerValue(name: String, val value: Long) : VariableValue(name) { override fun read() = value }
    class DoubleValue(name: String, val value: Double) : VariableValue(name) { override fun read() = value }
    class StringValue(name: String, val value: String) : VariableValue(name) { override fun read() = value }
    class ColorValue(name: String, val value: Int) : VariableValue(name) { override fun read() = value }
    class UrlValue(name: String, val value: Uri) : VariableValue(name) { override fun read() = value }
    class DictValue(name: String, val value: JSONObject) : VariableValue(name) { override fun read() = value }
    class ArrayValue(name: String, val value: JSONArray) : VariableValue(name) { override fun read() = value }
}
