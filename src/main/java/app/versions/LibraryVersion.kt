package app.versions

import android.content.Context

/** A library's name and version, as published in the user agent. */
data class LibraryVersion(val name: String, val version: String)

/**
 * Holds VersionExtractor, for versions read from the Context at runtime.
 */
class VersionComponent {
    /** Reads a library's version from the app's Context. */
    fun interface VersionExtractor {
        fun extract(context: Context): String
    }
}
