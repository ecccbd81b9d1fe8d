package setup

/** Reschedules pending uploads when the runtime starts. */
class StartupInitializer
