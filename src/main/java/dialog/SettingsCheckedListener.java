/*
 * Mirrors a toggle's checked state onto the activity's theme switch and saves the same value
 * through the preference helper.
 */
package dialog;

import android.widget.CompoundButton;

import com.tornerel.apkextractor.activities.SettingsActivity;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two branches differ only in the boolean, so the switch and the saved toggle both end
        // up equal to isChecked.
        if (isChecked) {
            activity.themeSwitch.setChecked(true);
            activity.prefs.saveToggle(true);
        } else {
            activity.themeSwitch.setChecked(false);
            activity.prefs.saveToggle(false);
        }
    }
}
