package picker

import com.tornerel.apkextractor.activities.SettingsActivity
import j7.d_2

/** Stores the chosen palette colour as theme (position + 1) and accent, then restyles the screen. */
class ColorChosenListener(val activity: SettingsActivity) : d_2.OnChooseColorListener {
    override fun onChooseColor(position: Int, color: Int) {
        // Theme ids start at 1, so palette position 0 is saved as theme 1.
        activity.prefs.sharedPreferences.edit().putInt("theme", position + 1).apply()
        activity.prefs.saveAccent(activity.colorHexes[position])
        activity.recreate()
    }

    override fun onCancel() = Unit
}
