package crashlytics;

import android.util.Log;

public final class CrashlyticsLogger {

    public static final CrashlyticsLogger INSTANCE = new CrashlyticsLogger();

    /**
     * Warn, error and assert levels (4 and above) always pass; lower levels depend on the tag's
     * configured log level.
     */
    public final boolean isLoggable(int level) {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public final void debug(String message) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public final void verbose(String message) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public final void warn(String message, Exception e) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, e);
        }
    }

}
