package timing

/** The wall clock of the transport runtime; id names the module that asked for it. */
class TimeSource(val id: Int) {
    /**
     * This is the wall clock, so it jumps if the device time is changed.
     */
    fun getTime(): Long = System.currentTimeMillis()
}
