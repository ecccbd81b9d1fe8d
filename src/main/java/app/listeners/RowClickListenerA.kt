package app.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import app.share.ApkShareHelper
import com.tornerel.apkextractor.R
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateDialog
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import kotlinx.coroutines.launch

/**
 * action picks the cast for target (0, 1, 2 or anything else); a target of the wrong type throws
 * ClassCastException on click.
 */
class RowClickListenerA(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (this.action) {
            0 -> {
                val startLikeProActivity = this.target as StartLikeProActivity
                startLikeProActivity.l()
            }

            1 -> {
                val checkbox = this.target as CheckBox
                checkbox.isChecked = !checkbox.isChecked
            }

            2 -> {
                val shareHelper = this.target as ApkShareHelper
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/vnd.android.package-archive"
                    putExtra(Intent.EXTRA_STREAM, shareHelper.apkUri)
                }
                shareHelper.context.startActivity(Intent.createChooser(intent, shareHelper.context.getString(R.string.app_share)))
            }

            else -> {
                val dialog = this.target as RateDialog
                // True only when the arguments exist and arg_rate_source equals "relaunch";
                // missing arguments give false.
                val from = dialog.arguments?.getString("arg_rate_source") == "relaunch"
                val hostActivity = dialog.requireActivity()

                // Runs in the activity's lifecycleScope, so it is cancelled if the activity is
                // destroyed.
                hostActivity.lifecycleScope.launch {
                    rateRelaunch(from, hostActivity)
                }

                PremiumHelper.getInstance().rateTracker.onRateResult("positive")

                PremiumHelper.getInstance().analytics.logEvent(
                    "Rate_us_positive",
                    *emptyArray<Bundle>()
                )
                dialog.d = true
                // Allows dismissal even after the host has saved its state.
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
