// Stand-in for WorkManager's logger (androidx.work is left out of this app): c error, a debug,
// b debug with a throwable.
package androidx.work

import android.util.Log

class l_2 {
    fun c(tag: String, message: String) = Log.e(tag, message)
    fun a(tag: String, message: String) = Log.d(tag, message)
    fun b(tag: String, message: String, error: Throwable) = Log.d(tag, message, error)

    companion object {
        private val logger = l_2()

        @JvmStatic
        fun e(): l_2 = logger
    }
}
