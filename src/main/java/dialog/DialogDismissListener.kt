/*
 * One click listener whose action depends on kind: 0 dismisses a plain Dialog, 1 dismisses a
 * rate-bar dialog, and any other value starts a premium purchase from a relaunch screen.
 */
package dialog

import android.app.Dialog
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity

import kotlinx.coroutines.launch

import relaunch.RelaunchPremiumAction

class DialogDismissListener(val target: View.OnCreateContextMenuListener, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as Dialog).dismiss()
            1 -> (target as RateBarDialog).dismissAllowingStateLoss()
            else -> {
                val activity = target as RelaunchPremiumActivity
                // With no offer loaded, the click does nothing, so no purchase is logged or
                // launched.
                val screen = activity.offer ?: return
                activity.premiumHelper.analytics.onPurchaseStarted(activity.source, screen.name)
                activity.lifecycleScope.launch(block = RelaunchPremiumAction(activity))
            }
        }
    }
}
