package app.listeners

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.tornerel.apkextractor.activities.SettingsActivity

/** The mode dialog's light option (kind 1): night mode off, remembered, screen rebuilt. */
class LightModeListener(val kind: Int, val activity: SettingsActivity, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Stored as mode false, which MainActivity reads as night mode off on its next start.
        activity.prefs.sharedPreferences.edit().putBoolean("mode", false).apply()
        // Recreated so this screen shows the new mode at once.
        activity.recreate()
        dialog.dismiss()
    }
}
