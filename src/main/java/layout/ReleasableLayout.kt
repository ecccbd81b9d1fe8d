package layout

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A layout whose children are handed to a visitor before they are released. */
class ReleasableLayout(context: Context, val releaseViewVisitor: (View) -> Unit) : FrameLayout(context)
