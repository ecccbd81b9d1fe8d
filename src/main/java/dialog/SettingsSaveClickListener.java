/*
 * When the dialog's save button is clicked, stores the four checkbox states as boolean preferences
 * and then closes the dialog. Each key gets its own edit and apply.
 */
package dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.tornerel.apkextractor.activities.SettingsActivity;

import preferences.PrefsHelper;

public final class SettingsSaveClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final CheckBox appNameBox;
    public final CheckBox pkgNameBox;
    public final CheckBox verNameBox;
    public final CheckBox verCodeBox;
    public final Dialog dialog;

    public SettingsSaveClickListener(
            SettingsActivity activity,
            CheckBox appNameBox,
            CheckBox pkgNameBox,
            CheckBox verNameBox,
            CheckBox verCodeBox,
            Dialog dialog
    ) {
        this.activity = activity;
        this.appNameBox = appNameBox;
        this.pkgNameBox = pkgNameBox;
        this.verNameBox = verNameBox;
        this.verCodeBox = verCodeBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PrefsHelper prefs = activity.prefs;
        // The keys appname, pkgname, vername and vercode record which choices are ticked. Each
        // apply queues its write asynchronously.
        prefs.sharedPreferences.edit().putBoolean("appname", appNameBox.isChecked()).apply();
        prefs.sharedPreferences.edit().putBoolean("pkgname", pkgNameBox.isChecked()).apply();
        prefs.sharedPreferences.edit().putBoolean("vername", verNameBox.isChecked()).apply();
        prefs.sharedPreferences.edit().putBoolean("vercode", verCodeBox.isChecked()).apply();
        // Guards against all four being off. For example, if every box is unchecked, appname is
        // first saved as false and then rewritten as true, so at least one choice stays enabled.
        if (!this.appNameBox.isChecked() && !this.pkgNameBox.isChecked() && !this.verCodeBox.isChecked() && !this.verNameBox.isChecked()) {
            activity.prefs.sharedPreferences.edit().putBoolean("appname", true).apply();
        }
        // The dismiss comes last, so the dialog stays open if any preference write throws.
        this.dialog.dismiss();
    }
}
