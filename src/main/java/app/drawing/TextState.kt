package app.drawing

import android.graphics.Paint
import app.style.LabelStyle

/** The label text and its measures: half its width, and the baseline below the centre line. */
class TextState(val style: LabelStyle) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = this@TextState.style.textSize
        color = this@TextState.style.textColor
        textAlign = Paint.Align.LEFT
    }
    var halfWidth = 0f
        private set
    /**
     * Centres text vertically: ascent is negative, so ascent -30 and descent 8 give a baseline of
     * 11.
     */
    val baseline: Float get() = -(paint.ascent() + paint.descent()) / 2

    var text: String? = null
        set(value) {
            field = value
            // Kept in step with the text; null gives zero width.
            halfWidth = if (value == null) 0f else paint.measureText(value) / 2
        }
}
