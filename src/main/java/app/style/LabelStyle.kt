package app.style

/** A label's text size and colour, and how far it is shifted from the centre. */
class LabelStyle(val textSize: Float, val textColor: Int, val offsetX: Float, val offsetY: Float) {
    /**
     * Text height is taken as the text size itself.
     */
    val textHeight: Float get() = textSize
}
