// Stand-in for the Firebase Installations backend (not served): registers installations and
// issues auth tokens in-process. While unavailable, every call fails as the server would.
package com.google.firebase.installations

import app.dispatch.InstallationsException
import java.util.UUID

class InstallationService {
    @JvmField
    var available = true

    fun register(fid: String): String {
        check()
        return fid
    }

    fun generateAuthToken(fid: String): String {
        check()
        return fid + ":" + UUID.randomUUID()
    }

    private fun check() {
        if (!available) throw InstallationsException()
    }
}
