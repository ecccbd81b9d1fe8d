package dialog

import android.view.View
import android.widget.CheckBox

import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateDialog

/** Toggles a settings row's checkbox, or dismisses the rate dialog with a negative result. */
class CheckBoxRowListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 expects a CheckBox and flips its checked state.
            0 -> (target as CheckBox).isChecked = !target.isChecked
            else -> {
                // Any other kind expects a RateDialog; any other target throws ClassCastException.
                val dialog = target as RateDialog
                // The negative result is recorded before the dialog closes.
                PremiumHelper.getInstance().rateTracker.onRateResult("negative")
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
