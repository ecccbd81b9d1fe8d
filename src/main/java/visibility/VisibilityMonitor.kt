package visibility

import android.view.View
import model.VisibleItem
import java.util.WeakHashMap

/** Tracks which views are visible; pending while a check is scheduled. */
class VisibilityMonitor(val tracker: Tracker) {
    val visibleViews = WeakHashMap<View, VisibleItem>()
    var pending = false

    class Tracker(val callback: Any?)
}
