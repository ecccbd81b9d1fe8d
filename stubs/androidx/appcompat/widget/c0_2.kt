// Stand-in for appcompat's TooltipCompatHandler (package-private): show() displays the anchor's tooltip.
package androidx.appcompat.widget

import android.view.View

class c0_2(val anchor: View, val text: CharSequence) {
    var showing = false
    var fromTouch = false

    /**
     * This only sets flags, where appcompat's handler shows a tooltip popup.
     */
    fun show(fromTouch: Boolean) {
        this.fromTouch = fromTouch
        showing = true
    }
}
