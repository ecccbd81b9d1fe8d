package happymoment

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.CoroutineScope

/** The happy moment after a task: the premium helper's moment is taken, then the callback runs. */
class HappyMomentTask(
    val helper: PremiumHelper,
    val activity: AppCompatActivity,
    val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val moment = helper.happyMoment
        // A pending request is used only once: the flag clears and shown grows by one.
        if (moment.requested) {
            moment.requested = false
            moment.shown++
        }
        // The callback runs either way.
        callback()
    }
}
