package relaunch

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import kotlinx.coroutines.CoroutineScope

/** The relaunch screen's purchase: buys its offer and closes the screen once that goes through. */
class RelaunchPremiumAction(val activity: RelaunchPremiumActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If no offer is loaded, nothing is bought.
        val offer = activity.offer ?: return
        // The screen stays open if the purchase returns false.
        if (activity.premiumHelper.billing.purchase(activity, offer)) activity.finish()
    }
}
