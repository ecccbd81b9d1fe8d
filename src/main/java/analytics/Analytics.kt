/*
 * Names analytics sources; each source prints as its lower-cased name.
 */
package analytics

class Analytics {
    enum class Source {
        PREFERENCE;

        override fun toString(): String = name.lowercase()
    }
}
