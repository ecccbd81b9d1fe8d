package app.drawing

import app.style.LabelStyle
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.abs

class LabelDrawable(val style: LabelStyle) : Drawable() {

    val textState: TextState = TextState(style)
    val drawBounds = RectF()

    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    // Only the text is drawn, so what lies behind it shows through.
    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /** The text's measured width plus the horizontal offset, known before the first draw. */
    override fun getIntrinsicWidth() = (textState.halfWidth * 2 + abs(style.offsetX)).toInt()
    override fun getIntrinsicHeight() = (style.textHeight + abs(style.offsetY)).toInt()

    override fun draw(canvas: Canvas) {
        drawBounds.set(getBounds())

        val cX = drawBounds.centerX()
        val cY = drawBounds.centerY()

        // Null text draws nothing; otherwise halfWidth centres the text on the bounds and the
        // offsets shift it.
        textState.text?.let {
            canvas.drawText(
                it,
                cX - textState.halfWidth + style.offsetX,
                cY + textState.baseline + style.offsetY,
                textState.paint
            )
        }
    }
}
