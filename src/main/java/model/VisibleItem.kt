package model

/** A tracked view's visibility state. */
class VisibleItem(var visiblePercent: Int)
