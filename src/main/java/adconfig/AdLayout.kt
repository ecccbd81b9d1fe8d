package adconfig

/**
 * Groups the layout options that AdSettings hands to AdPlacement.
 */
class AdLayout {
    /** interval: items between ad slots; 0 measures it from how many items fill the screen. */
    class Options(val interval: Int)
}
