/*
 * Logs debug lines under the tag PremiumHelper. String.format runs only when arguments are given.
 */
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun debug(message: String, vararg args: Any?) {
        Log.d("PremiumHelper", if (args.isEmpty()) message else String.format(message, *args))
    }
}
