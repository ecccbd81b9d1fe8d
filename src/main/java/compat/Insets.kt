package compat

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Window insets: the system window insets on each side. */
class WindowInsetsData(@JvmField val impl: WindowInsetsCompat) {
    /**
     * Each getter reads one side of the system window insets, in pixels.
     */
    fun leftInset() = impl.systemWindowInsetLeft
    fun topInset() = impl.systemWindowInsetTop
    fun rightInset() = impl.systemWindowInsetRight
    fun bottomInset() = impl.systemWindowInsetBottom

    /**
     * Returns new insets with the given sides; this one is left as it was.
     */
    fun withInsets(left: Int, top: Int, right: Int, bottom: Int) =
        WindowInsetsData(impl.replaceSystemWindowInsets(left, top, right, bottom))
}

fun interface InsetsListener {
    fun onApplyInsets(v: View, insets: WindowInsetsData): WindowInsetsData
}

/**
 * applyOwnInsets lets the view handle insets itself; dispatchInsets passes them down its tree.
 */
object ViewInsets {
    /** The view's own handling of the insets. */
    @JvmStatic
    fun applyOwnInsets(v: View, insets: WindowInsetsData) = WindowInsetsData(ViewCompat.onApplyWindowInsets(v, insets.impl))

    /** The insets dispatched to the view and its children. */
    @JvmStatic
    fun dispatchInsets(v: View, insets: WindowInsetsData) = WindowInsetsData(ViewCompat.dispatchApplyWindowInsets(v, insets.impl))
}
