// Stand-in for Firebase Cloud Messaging (not served). The messaging token, which the real SDK
// gets from Google's servers, is made and kept in-process here.
package com.google.firebase.messaging

import android.content.Context
import java.util.UUID

open class FirebaseMessaging(@JvmField val context: Context) {
    private val preferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)

    /** The auto-init setting. */
    @JvmField
    val autoInit = AutoInit()

    /** Blocking token fetch: the stored token, or a new one that is stored. */
    open fun blockingGetToken(): String {
        // Never fails here; the real blocking fetch can throw IOException.
        preferences.getString("token", null)?.let { return it }
        val token = UUID.randomUUID().toString()
        preferences.edit().putString("token", token).apply()
        return token
    }

    inner class AutoInit {
        fun isEnabled(): Boolean = preferences.getBoolean("auto_init", true)

        fun setEnabled(enabled: Boolean) = preferences.edit().putBoolean("auto_init", enabled).apply()
    }
}
