/*
 * Maps layout ScaleMode values to ImageView scale types, declares single-method error and callback
 * interfaces, and sets or clears the underline paint flag on a TextWidget.
 */
package render

import android.graphics.Paint
import android.widget.ImageView
import schema.ScaleMode
import schema.UnderlineStyle
import widgets.TextWidget

object Converters {
    @JvmStatic
    fun toImageScale(mode: ScaleMode): ImageView.ScaleType = when (mode) {
        ScaleMode.FILL -> ImageView.ScaleType.CENTER_CROP
        ScaleMode.NO_SCALE -> ImageView.ScaleType.CENTER
        ScaleMode.FIT -> ImageView.ScaleType.FIT_CENTER
        ScaleMode.STRETCH -> ImageView.ScaleType.FIT_XY
    }
}

enum class ErrorKind { GENERAL, LOADING }

fun interface ErrorHandler {
    fun invoke(error: Exception, kind: ErrorKind)
}

fun interface PendingCallback {
    fun invoke()
}

object TextStyling {
    @JvmStatic
    fun applyUnderline(view: TextWidget, style: UnderlineStyle) {
        // Only the underline bit changes: `or` sets it, and `and` with its inverse clears it.
        // Other paint flags survive, and applying the same style twice changes nothing.
        view.paintFlags = when (style) {
            UnderlineStyle.SINGLE -> view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            UnderlineStyle.NONE -> view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }
}
