package visibility

/** Tracks which views are visible; pending while a check is scheduled. */
class VisibilityMonitor(val tracker: Tracker) {
    var pending = false

    class Tracker(val callback: Any?)
}
