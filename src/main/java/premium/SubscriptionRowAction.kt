package premium

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.CoroutineScope

/** The subscription (ads consent) row: asks the premium helper to show its consent form. */
class SubscriptionRowAction(val helper: PremiumHelper, val activity: AppCompatActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs in the caller's coroutine. The consent form comes from the premium helper.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        helper.showConsentDialog()
    }
}
