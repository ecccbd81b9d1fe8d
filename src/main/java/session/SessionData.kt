package session

/** The static app and device data a crash session is opened with. */
class SessionData(val appIdentifier: String, val versionName: String)
