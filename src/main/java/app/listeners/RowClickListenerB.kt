package app.listeners

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.tornerel.apkextractor.activities.SettingsActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import kotlinx.coroutines.launch

/**
 * activity must be a StartLikeProActivity for action 0 and a SettingsActivity for any other
 * action, or the cast throws.
 */
class RowClickListenerB(val activity: AppCompatActivity, val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (this.action) {
            0 -> {
                activity as StartLikeProActivity
                val helper = target as PremiumHelper
                // When c is null the click does nothing.
                activity.c?.let { onboarding ->
                    if (helper.configuration.isDebugMode() && onboarding.name.isEmpty()) {
                        activity.l()
                    } else {
                        helper.analytics.onPurchaseStarted(
                            "onboarding",
                            onboarding.name
                        )
                        activity.lifecycleScope.launch {
                            onboardingFlow(helper, activity, onboarding)
                        }
                    }
                }
            }

            else -> {
                activity as SettingsActivity
                // switch to night mode and remember the choice
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                activity.prefs.sharedPreferences.edit().putBoolean("mode", true).apply()
                // Rebuild the screen so the new mode takes effect.
                activity.recreate()
                (target as Dialog).dismiss()
            }
        }
    }

}
