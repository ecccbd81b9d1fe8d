package core

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

/** The uptime clock; also walks a view tree for release. */
class DefaultClock {
    /**
     * Elapsed realtime, which counts deep sleep and ignores wall-clock changes.
     */
    fun getTime(): Long = SystemClock.elapsedRealtime()

    companion object {
        /** Hands the view and then each of its descendants to the visitor. */
        @JvmStatic
        fun releaseTree(visitor: (View) -> Unit, view: View) {
            // Parent first, then children in index order, depth first.
            visitor(view)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) releaseTree(visitor, view.getChildAt(i))
            }
        }
    }
}
