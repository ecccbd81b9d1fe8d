package app.listeners

import android.view.View
import android.widget.CheckBox
import com.zipoapps.premiumhelper.ui.rate.RateDialog
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

/**
 * Actions 0 and 1 match RowClickListenerA; 2 dismisses target allowing state loss, any other value
 * finishes target; a wrong target type throws ClassCastException.
 */
class RowClickListenerC(val target: Any, val action: Int) : View.OnClickListener {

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
                (this.target as RateDialog).dismissAllowingStateLoss()
            }

            else -> {
                (this.target as RelaunchPremiumActivity).finish()
            }
        }
    }

}
