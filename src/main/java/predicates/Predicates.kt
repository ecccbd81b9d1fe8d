package predicates

import storedvalues.StoredValuesController

object Ids {
    @JvmStatic
    fun listOfIds(id: String): List<String> = listOf(id)
}

/** Matches the stored entry whose id is the given one. */
class IdPredicate(val id: String, val kind: Int) {
    /**
     * kind plays no part in matching. Only the id is compared.
     */
    fun test(raw: StoredValuesController.Raw): Boolean = raw.id == id
}
