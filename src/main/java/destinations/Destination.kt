package destinations

/** Where a transport's events go. */
enum class Destination { PRIMARY }
