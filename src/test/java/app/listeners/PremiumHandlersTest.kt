/*
 * Drives the premium-helper listener classes directly under Robolectric. Each one is built around
 * the activity, dialog, preference or ad view it acts on, and then its click, completion, insets,
 * paid-event or run method is called. The effect is checked through the PremiumHelper singleton's
 * recorders (rate results, analytics events, purchase requests, offering sources, shown sources)
 * and through the intents the shadows captured. Work posted to the main looper, such as fragment
 * adds and dismissals, only takes effect after idle(), so assertions that depend on it follow that
 * call. The debugMode and purchaseStatus flags that tests flip are set back to false before the
 * test ends.
 */
package app.listeners

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import app.callbacks.*
import app.dispatch.TaskDispatcher
import com.applovin.exoplayer2.a.*
import com.google.android.gms.ads.*
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.tornerel.apkextractor.R
import com.zipoapps.premiumhelper.Offer
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.preferences.PremiumPreference
import com.zipoapps.premiumhelper.ui.preferences.common.PremiumSupportPreference
import com.zipoapps.premiumhelper.ui.preferences.common.SafeClickPreference
import com.zipoapps.premiumhelper.ui.rate.RateDialog
import com.zipoapps.premiumhelper.ui.rate.f_2
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.settings.b_2
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import dialog.CheckBoxRowListener
import dialog.DialogDismissListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumHandlersTest {
    /**
     * Process-wide instance whose recorders may hold entries from other tests, which is why checks
     * read last() or compare sizes taken before and after.
     */
    private val helper = PremiumHelper.getInstance()
    /**
     * Runs every task currently queued on the main looper, so posted fragment transactions,
     * dismissals and callbacks finish before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Creates, starts and resumes an activity of the given class through Robolectric's lifecycle
     * controller and returns the live instance.
     */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /**
     * Stores the source under arg_rate_source (a null source becomes a null entry) and idles so
     * the fragment is added before any listener is clicked.
     */
    private fun showRateDialog(activity: AppCompatActivity, source: String?): RateDialog =
        RateDialog().apply { arguments = bundleOf("arg_rate_source" to source); show(activity.supportFragmentManager, "rate"); idle() }

    /**
     * Each listener is built from a dialog and an int and called directly. With 3,
     * RowClickListenerA records positive, dismisses, opens the store page for this package and
     * finishes the host. CheckBoxRowListener with 1 records negative. The remaining ones only
     * dismiss their dialog.
     */
    @Test
    fun rateDialogButtons() {
        val activity = open(AppCompatActivity::class.java)
        // The "relaunch" source is the case under which the positive path is expected to finish
        // the host activity as well as open the market intent.
        var dialog = showRateDialog(activity, "relaunch")
        RowClickListenerA(dialog, 3).onClick(null)
        idle()
        assertEquals("positive", helper.rateTracker.results.last())
        assertFalse(dialog.isAdded)
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.isFinishing)

        // A fresh activity hosts the remaining dialogs because the first one is already finishing.
        val other = open(AppCompatActivity::class.java)
        dialog = showRateDialog(other, null)
        // Unlike the row listeners above, which accept null, this one and DialogDismissListener
        // are given a real View.
        CheckBoxRowListener(dialog, 1).onClick(View(other))
        idle()
        assertEquals("negative", helper.rateTracker.results.last())
        assertFalse(dialog.isAdded)
        dialog = showRateDialog(other, null)
        RowClickListenerC(dialog, 2).onClick(null)
        idle()
        assertFalse(dialog.isAdded)
        // RateBarDialog is shown with no arguments; only its removal after the dismiss listener
        // runs is checked.
        val bar = com.zipoapps.premiumhelper.ui.rate.RateBarDialog().apply { show(other.supportFragmentManager, "bar"); idle() }
        DialogDismissListener(bar, 1).onClick(View(other))
        idle()
        assertFalse(bar.isAdded)
    }

    /**
     * Completing the review-info task successfully records Rate_us_shown and reports IN_APP_REVIEW
     * once. A failed task and a launch that throws ActivityNotFoundException each report NONE,
     * giving the final list of three results.
     */
    @Test
    fun inAppReview() {
        val activity = open(AppCompatActivity::class.java)
        val results = ArrayList<f_2.c_2>()
        val manager = FakeReviewManager(activity)
        // The cast lets the review-info task be passed where the listener takes Task<Any>; it is
        // reused for the third case.
        @Suppress("UNCHECKED_CAST")
        val info = manager.requestReviewFlow() as Task<Any>
        ReviewAndInsetsListener(manager, activity, f_2.a_2 { results += it }).onComplete(info)
        // Idles so the flow launched through the fake manager reports back before results and
        // analytics are read.
        idle()
        assertEquals("Rate_us_shown", helper.analytics.events.last().first)
        assertEquals(listOf(f_2.c_2.IN_APP_REVIEW), results)

        // A failed task must yield NONE; this case and the next are recorded without idling.
        ReviewAndInsetsListener(manager, activity, f_2.a_2 { results += it }).onComplete(Tasks.forException(Exception("no")))
        // Returns real review info but throws ActivityNotFoundException from launchReviewFlow, so
        // only the launch step fails.
        val noActivity = object : ReviewManager {
            override fun requestReviewFlow(): Task<ReviewInfo> = manager.requestReviewFlow()
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> = throw ActivityNotFoundException()
        }
        ReviewAndInsetsListener(noActivity, activity, f_2.a_2 { results += it }).onComplete(info)
        assertEquals(listOf(f_2.c_2.IN_APP_REVIEW, f_2.c_2.NONE, f_2.c_2.NONE), results)
    }

    /**
     * Covers the close, purchase and debug-mode paths of StartLikeProActivity, and the insets
     * listener that pushes its toolbar and footer clear of the system bars.
     */
    @Test
    fun startLikeProScreen() {
        val screen = open(StartLikeProActivity::class.java)
        RowClickListenerA(screen, 0).onClick(null)
        assertTrue(screen.isFinishing)

        val buying = open(StartLikeProActivity::class.java)
        // With an Offer built from "pro_yearly" in c, the purchase listener must log
        // purchase_started with the "onboarding" source and that id, and send the id to billing.
        // The screen stays open.
        buying.c = Offer("pro_yearly")
        RowClickListenerB(buying, helper, 0).onClick(null)
        idle()
        assertEquals("purchase_started" to listOf("onboarding", "pro_yearly"), helper.analytics.events.last())
        assertEquals("pro_yearly", helper.billing.purchaseRequests.last())
        assertFalse(buying.isFinishing)
        // With debugMode on, the same listener finishes the screen for this Offer. The flag is
        // switched off again right after the click so later code sees it off.
        helper.configuration.debugMode = true
        buying.c = Offer("")
        RowClickListenerB(buying, helper, 0).onClick(null)
        helper.configuration.debugMode = false
        assertTrue(buying.isFinishing)

        // MarginLayoutParams are required because the listener's margins are read back from them
        // below.
        val toolbar = View(screen).apply { layoutParams = ViewGroup.MarginLayoutParams(10, 10) }
        val footer = View(screen).apply { layoutParams = ViewGroup.MarginLayoutParams(10, 10) }
        // System-bar insets of 50 px top and 30 px bottom: the toolbar's top margin must become 50
        // plus toolbar_padding, the footer's bottom margin 30, and the listener returns CONSUMED.
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 50, 0, 30)).build()
        assertSame(WindowInsetsCompat.CONSUMED, ReviewAndInsetsListener(toolbar, footer, screen).onApplyWindowInsets(FrameLayout(screen), insets))
        assertEquals(50 + screen.resources.getDimensionPixelSize(R.dimen.toolbar_padding), (toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals(30, (footer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
    }

    /**
     * Without an offer the purchase listener logs nothing. Once pro_monthly is set, it logs
     * purchase_started with the "relaunch" source and requests billing. RowClickListenerC with 3
     * finishes the screen.
     */
    @Test
    fun relaunchScreen() {
        val screen = open(RelaunchPremiumActivity::class.java)
        // Event count taken first, so the no-offer check compares sizes instead of relying on what
        // other tests logged.
        val events = helper.analytics.events.size
        DialogDismissListener(screen, 2).onClick(View(screen))
        assertEquals(events, helper.analytics.events.size)
        screen.offer = Offer("pro_monthly")
        DialogDismissListener(screen, 2).onClick(View(screen))
        idle()
        assertEquals("purchase_started" to listOf("relaunch", "pro_monthly"), helper.analytics.events.last())
        assertEquals("pro_monthly", helper.billing.purchaseRequests.last())
        RowClickListenerC(screen, 3).onClick(null)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun preferences() {
        val activity = open(AppCompatActivity::class.java)
        val clicked = ArrayList<Preference>()
        val safe = SafeClickPreference(activity)
        val safeClick = MultiActionListener(0, safe, Preference.OnPreferenceClickListener { clicked += it; true })
        // Clicks within some window of lastClickTime are refused: 1000 ms ago returns false, while
        // 1600 ms ago returns true, so the limit lies between the two. The user listener receives
        // the SafeClickPreference itself, not the preference passed to onPreferenceClick.
        safe.lastClickTime = System.currentTimeMillis() - 1000
        assertFalse(safeClick.onPreferenceClick(Preference(activity)))
        safe.lastClickTime = System.currentTimeMillis() - 1600
        assertTrue(safeClick.onPreferenceClick(Preference(activity)))
        assertEquals(listOf<Preference>(safe), clicked)

        val premium = PremiumPreference(activity).apply { key = "dark_theme" }
        // Not purchased: the click is consumed (true) and the offering source is "preference_"
        // plus the key, here preference_dark_theme.
        helper.billing.purchaseStatus.value = false
        assertTrue(PreferenceClickListener(0, premium, activity).onPreferenceClick(premium))
        assertEquals("preference_dark_theme", helper.offeringSources.last())
        // Purchased: the click goes to userClickListener, and its false return is passed back
        // unchanged.
        helper.billing.purchaseStatus.value = true
        premium.userClickListener = Preference.OnPreferenceClickListener { clicked += it; false }
        assertFalse(PreferenceClickListener(0, premium, activity).onPreferenceClick(premium))
        assertSame(premium, clicked.last())
        helper.billing.purchaseStatus.value = false

        // The support handler mails one of its two addresses depending on purchase state, with no
        // subject. nextStartedActivity hands back the latest intent first, so the list shows the
        // purchased click (second address) before the unpurchased one (first address).
        val support = SupportActionHandler(0, activity, PremiumSupportPreference(activity, "help@example.org", "vip@example.org"))
        assertTrue(support.onPreferenceClick(Preference(activity)))
        helper.billing.purchaseStatus.value = true
        support.onPreferenceClick(Preference(activity))
        helper.billing.purchaseStatus.value = false
        assertEquals(listOf("mailto:vip@example.org null", "mailto:help@example.org null"), List(2) { shadowOf(activity).nextStartedActivity.run { "$dataString ${getStringExtra(Intent.EXTRA_SUBJECT)}" } })
        // The wrapped handler starts an ACTION_VIEW intent, which is recorded on the application's
        // shadow rather than the activity's.
        assertTrue(ListenerWrapper(b_2(activity, b_2.Config("https://example.org/page"))).onPreferenceClick(Preference(activity)))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity.application).nextStartedActivity.action)
        // ResultCallback with 0 shows RateDialog under the RATE_DIALOG tag with source
        // "preferences", visible once the looper is idled.
        assertTrue(ResultCallback(activity, 0).onPreferenceClick(Preference(activity)))
        idle()
        assertEquals("preferences", helper.rateHelper.shownSource)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RATE_DIALOG") is RateDialog)
    }

    /**
     * A paid event is logged as paid_ad_impression with the unit id, the AdValue and the adapter
     * class name from the ad's ResponseInfo. With no ResponseInfo, that third value is null.
     */
    @Test
    fun paidImpressionIsReported() {
        val context = open(AppCompatActivity::class.java)
        val value = AdValue(1500, "USD")
        ActionWrapper(0, "banner_unit", AdView(context).apply { responseInfo = ResponseInfo("AdMobAdapter") }).onPaidEvent(value)
        assertEquals("paid_ad_impression" to listOf("banner_unit", value, "AdMobAdapter"), helper.analytics.events.last())
        ActionWrapper(0, "banner_unit", AdView(context)).onPaidEvent(value)
        assertNull(helper.analytics.events.last().second[2])
    }

    /**
     * TaskDispatcher with 1 on the splash activity must mark it continued and finish it.
     */
    @Test
    fun splashContinues() {
        val splash = open(PHSplashActivity::class.java)
        TaskDispatcher(splash, 1).run()
        assertTrue(splash.continued && splash.isFinishing)
    }
}
