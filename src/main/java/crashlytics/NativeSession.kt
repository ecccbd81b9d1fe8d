package crashlytics

/** The files a native crash session left. */
interface NativeSession
