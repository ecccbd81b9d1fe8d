package app.apk

import android.content.Context

/** The screen that runs an extraction: its loading state and its extract button. */
interface ApkInstaller {
    val context: Context

    fun setLoading(loading: Boolean)

    /**
     * In MainActivity, false marks the row being extracted as failed.
     */
    fun setButtonEnabled(enabled: Boolean)
}
