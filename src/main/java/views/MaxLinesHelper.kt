package views

import widgets.LineLimitedTextView

/** Caps a text view at maxLines when its text runs over maxLines + extraLines (PreDrawLineLimiter). */
class MaxLinesHelper(@JvmField val textView: LineLimitedTextView) {
    @JvmField var params: Params? = null
    @JvmField var relayoutPending = false
    private var limiter: PreDrawLineLimiter? = null

    class Params(@JvmField val maxLines: Int, @JvmField val extraLines: Int)

    fun apply(params: Params) {
        /**
         * Removes any earlier listener first, so only one limiter is registered.
         */
        finish()
        this.params = params
        limiter = PreDrawLineLimiter(this).also { textView.viewTreeObserver.addOnPreDrawListener(it) }
    }

    fun finish() {
        // Does nothing when no limiter is registered.
        limiter?.let { textView.viewTreeObserver.removeOnPreDrawListener(it) }
        limiter = null
    }
}
