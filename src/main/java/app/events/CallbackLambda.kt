/*
 * Adapts a one-argument callback to a target fixed at construction, with kind picking how the
 * argument is applied. The argument may be passed as a variable name to listeners, set as an image
 * scale or hint color, reported as an error, or applied as an underline; one kind just runs a
 * pending callback. Every kind returns Unit except the last, which returns a substring of the
 * target.
 */
package app.events

import android.view.View

import render.Converters
import render.ErrorHandler
import render.ErrorKind
import render.PendingCallback
import render.TextStyling

import schema.ScaleMode
import schema.UnderlineStyle

import widgets.ImageWidget
import widgets.InputWidget
import widgets.TextWidget

class CallbackLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {

    constructor(owner: Any?, view: View, kind: Int) : this(view, kind)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val variableName = value as String
                for (listener in (target as LinkedHashCacheMap).listeners) {
                    listener(variableName)
                }
            }
            1 -> (target as PendingCallback).invoke()
            2 -> {
                val scale = value as ScaleMode
                (target as ImageWidget).setImageScale(Converters.toImageScale(scale))
            }
            3 -> {
                val exception = value as Exception
                (target as ErrorHandler).invoke(exception, ErrorKind.GENERAL)
            }
            4 -> {
                val color = (value as Number).toInt()
                (target as InputWidget).setHintTextColor(color)
            }
            5 -> {
                TextStyling.applyUnderline(target as TextWidget, value as UnderlineStyle)
            }
            else -> {
                val range = value as IntRange
                // substring with an IntRange includes both ends, so target "hello" with 1..3
                // returns "ell".
                return (target as String).substring(range)
            }
        }
        return Unit
    }
}
