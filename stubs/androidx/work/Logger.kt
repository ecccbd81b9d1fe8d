// Stand-in for WorkManager's logger (androidx.work is left out of this app).
package androidx.work

import android.util.Log

/**
 * Logs at every level, where WorkManager's logger drops messages below its configured minimum.
 */
class Logger {
    fun error(tag: String, message: String) = Log.e(tag, message)
    fun debug(tag: String, message: String) = Log.d(tag, message)
    fun debug(tag: String, message: String, error: Throwable) = Log.d(tag, message, error)

    companion object {
        private val logger = Logger()

        @JvmStatic
        fun get(): Logger = logger
    }
}
