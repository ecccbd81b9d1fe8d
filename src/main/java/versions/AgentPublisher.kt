package versions

typealias LibraryEntry = app.versions.LibraryVersion

/** The libraries registered at run time, beside those of the component container. */
class EntryRegistry {
    val entries: MutableSet<LibraryEntry> = HashSet()

    companion object {
        @JvmStatic
        var instance: EntryRegistry? = null
    }
}

/** The user agent: every library's "name/version", sorted, space separated. */
class AgentPublisher(val entries: Set<LibraryEntry>, val registry: EntryRegistry?) {
    fun userAgent(): String {
        // Registry entries are copied under its lock, and the set union drops duplicates.
        val all = entries + (registry?.let { synchronized(it.entries) { it.entries.toSet() } } ?: emptySet())
        // The parts are sorted as text, so "b/2" and "a/1" give "a/1 b/2".
        return all.map { it.name + "/" + it.version }.sorted().joinToString(" ")
    }
}
