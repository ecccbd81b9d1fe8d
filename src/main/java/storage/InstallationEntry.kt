package storage

/** The stored installation: its id, registration state and auth token. */
data class InstallationEntry(
    val installationId: String?,
    val status: EntryState.Status,
    val authToken: String? = null,
    val tokenExpiresAt: Long = 0L
) {
    /**
     * Returns status as stored, with no check against the token.
     */
    fun registrationStatus(): EntryState.Status = status
}

class EntryState {
    enum class Status { REGISTER_ERROR, UNREGISTERED, REGISTERED, NOT_GENERATED, ATTEMPT_MIGRATION }
}
