package layout

import android.view.ViewGroup

/** Layout params with upper bounds on the size. */
class ExtendedLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    /**
     * Int.MAX_VALUE means unbounded, in the same units as width and height.
     */
    @JvmField var maxHeight = Int.MAX_VALUE
    @JvmField var maxWidth = Int.MAX_VALUE
}
