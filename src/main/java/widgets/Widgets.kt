/*
 * Plain AppCompat view subclasses for images, text input and text. ImageWidget adds a setter that
 * applies a scale type.
 */
package widgets

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class ImageWidget(context: Context) : AppCompatImageView(context) {
    fun setImageScale(scale: ImageView.ScaleType) {
        scaleType = scale
    }
}

class InputWidget(context: Context) : AppCompatEditText(context)

class TextWidget(context: Context) : AppCompatTextView(context)

/**
 * The text view type that MaxLinesHelper works on.
 */
class LineLimitedTextView(context: Context) : AppCompatTextView(context)
