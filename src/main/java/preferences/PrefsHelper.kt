package preferences

import android.content.Context
import android.content.SharedPreferences

/** The app's settings: theme, accent, mode, switch, path and the file-name parts. */
class PrefsHelper(context: Context) {
    /**
     * File "settings", private to this app.
     */
    @JvmField
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** The accent colour hex chosen in the picker; theme 0's blue until one is chosen. */
    fun accentColor(): String = sharedPreferences.getString(ACCENT, null) ?: DEFAULT_ACCENT

    /**
     * apply() writes to disk in the background, but readers see the new value at once.
     */
    fun saveAccent(hex: String) = sharedPreferences.edit().putString(ACCENT, hex).apply()

    fun saveToggle(on: Boolean) = sharedPreferences.edit().putBoolean("switch", on).apply()

    companion object {
        const val ACCENT = "accent"
        const val DEFAULT_ACCENT = "#0063B3"
    }
}
