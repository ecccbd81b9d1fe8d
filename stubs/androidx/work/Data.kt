// Stand-in for WorkManager's input data (androidx.work is left out of this app).
package androidx.work

class Data(private val values: Map<String, Any?>) {
    /** The string stored under key, if any. */
    fun getString(key: String): String? = values[key] as? String
}
