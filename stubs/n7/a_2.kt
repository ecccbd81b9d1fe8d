// Stand-in for the logger bundled in the PremiumHelper SDK (not served).
package n7

import android.util.Log

object a_2 {
    @JvmStatic
    fun c(error: Throwable) {
        Log.e("PremiumHelper", error.message, error)
    }
}
