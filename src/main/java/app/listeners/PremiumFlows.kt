package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.zipoapps.premiumhelper.Offer
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

/** After a positive rating: opens the app's store listing; from the relaunch screen, that screen closes. */
suspend fun rateRelaunch(from: Boolean, activity: FragmentActivity) {
    try {
        // Opens this package's listing through the market scheme.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    } catch (e: ActivityNotFoundException) {
        // Without an app for the market link nothing opens; the error goes to n7.a_2.c and the
        // flow goes on.
        n7.a_2.c(e)
    }
    // The relaunch screen still closes even when the listing failed to open.
    if (from) activity.finish()
}

/** The onboarding offer's purchase: the screen closes once the purchase goes through. */
suspend fun onboardingFlow(helper: PremiumHelper, activity: StartLikeProActivity, offer: Offer) {
    // The screen closes only when the purchase returns true.
    if (helper.billing.purchase(activity, offer)) activity.l()
}
