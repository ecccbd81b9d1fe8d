/*
 * Loads and removes raw stored entries through a lazily created Storage, and turns an entry's JSON
 * into a typed StoredValue. Raw pairs an id with its JSON, which may be null, and LoadResult
 * returns the entries found alongside a list of errors. MapStorage keeps entries in insertion
 * order and locks the map for every load and remove.
 */
package storedvalues

import android.graphics.Color
import android.net.Uri
import org.json.JSONObject
import predicates.IdPredicate
import valuetypes.StoredValue

/** Stored values kept in the storage as JSON: "type", "value" and an optional "expiration_time". */
class StoredValuesController(val storage: Lazy<Storage>) {
    class Raw(val id: String, val data: JSONObject?)

    class LoadResult(val items: List<Raw>, val errors: List<Throwable>)

    interface Storage {
        fun load(ids: List<String>): LoadResult
        fun remove(predicate: IdPredicate)
    }

    /** Storage in memory. */
    class MapStorage : Storage {
        val items = LinkedHashMap<String, Raw>()

        /**
         * Ids with no entry are skipped, so the result can be shorter than ids. This storage
         * always reports an empty errors list.
         */
        override fun load(ids: List<String>) = synchronized(items) { LoadResult(ids.mapNotNull { items[it] }, emptyList()) }

        override fun remove(predicate: IdPredicate) {
            // Removes every entry the predicate accepts; IdPredicate accepts only entries with an
            // equal id.
            synchronized(items) { items.values.removeAll { predicate.test(it) } }
        }
    }

    companion object {
        @JvmStatic
        fun toStoredValue(data: JSONObject, type: StoredValue.Type, name: String): StoredValue? {
            // The JSON getters throw JSONException when "value" is missing or cannot be read as
            // the type, and parseColor throws IllegalArgumentException for an unknown colour
            // string. Neither is caught here.
            val value: Any = when (type) {
                StoredValue.Type.STRING -> data.getString("value")
                StoredValue.Type.INTEGER -> data.getLong("value")
                StoredValue.Type.BOOLEAN -> data.getBoolean("value")
                StoredValue.Type.NUMBER -> data.getDouble("value")
                StoredValue.Type.COLOR -> Color.parseColor(data.getString("value"))
                StoredValue.Type.URL -> Uri.parse(data.getString("value"))
            }
            return StoredValue(name, type, value)
        }
    }
}

class StoredValueDeclarationException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
