/*
 * Opens SettingsActivity under Robolectric with values stored beforehand in the "settings"
 * preferences, then clicks its rows. Each test checks what a row writes back or which intent,
 * dialog, toast or PremiumHelper call it causes. setUp puts the shared PremiumHelper into a
 * not-purchased, no-consent state before every test, since the premium and subscription rows
 * change with those values. Dialog checks read ShadowDialog's latest dialog, so the row click must
 * come first. controller is kept so a test can rebuild the activity or pause and resume it.
 */
package com.tornerel.apkextractor.activities

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.*
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.tornerel.apkextractor.R
import com.zipoapps.premiumhelper.PremiumHelper
import j7.e_2
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0)
    /**
     * Reassigned by open() and by tests that rebuild the screen; activity always reads the current
     * one.
     */
    private lateinit var controller: ActivityController<SettingsActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        // Reset each time because the helper is shared and premiumRowsReachThePremiumHelper leaves
        // both set to true.
        PremiumHelper.getInstance().billing.purchaseStatus.value = false
        PremiumHelper.getInstance().consentAvailable = false
    }

    private fun open(): SettingsActivity {
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        return activity
    }

    /**
     * Clicks a view of the current activity by id; fails if the id is not in its layout.
     */
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun opensWithStoredSettings() {
        // Stored theme 3 must resolve colorAccent to #9d27b2.
        prefs.edit().putInt("theme", 3).putBoolean("mode", true).apply()
        open()
        val accent = android.util.TypedValue().also { activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, it, true) }
        assertEquals(android.graphics.Color.parseColor("#9d27b2"), accent.data)
        assertEquals("Settings", activity.supportActionBar!!.title)
        assertEquals("6.0.2", activity.findViewById<TextView>(R.id.version_text).text)
        // With no path stored, this default path text is shown.
        assertEquals("/storage/emulated/0/Apk Extractor/", activity.findViewById<TextView>(R.id.path_text).text)
        assertEquals(activity.getString(R.string.mod_desc), activity.findViewById<TextView>(R.id.mode_text).text)
        assertTrue(activity.findViewById<SwitchCompat>(R.id.theme_switch).isChecked)
    }

    /**
     * Measures and lays out the palette at 1000x1000 so its view holders exist and can be looked
     * up by position.
     */
    private fun palette(): RecyclerView = latestDialog().findViewById<RecyclerView>(R.id.color_palette).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
    }

    @Test
    fun colourRowStoresTheChosenSwatch() {
        // With accent #ea1e63 stored, the palette has 15 items and adapter.j[1].b is true. Closing
        // with negative leaves theme at its default of 0.
        prefs.edit().putString("accent", "#ea1e63").apply()
        open()
        click(R.id.color_row)
        var swatches = palette()
        val adapter = swatches.adapter as e_2
        assertEquals(15, adapter.itemCount)
        assertTrue(adapter.j[1].b)
        latestDialog().findViewById<View>(R.id.negative).performClick()
        assertEquals(0, prefs.getInt("theme", 0))

        click(R.id.color_row)
        // Clicking the first child of the swatch at position 4 and confirming stores theme 5 and
        // accent #1029AD, then closes the dialog.
        swatches = palette()
        (swatches.findViewHolderForAdapterPosition(4)!!.itemView as android.view.ViewGroup).getChildAt(0).performClick()
        latestDialog().findViewById<View>(R.id.positive).performClick()
        assertEquals(5, prefs.getInt("theme", 0))
        assertEquals("#1029AD", prefs.getString("accent", null))
        assertFalse(latestDialog().isShowing)
    }

    @Test
    fun fileNameRowEditsTheNameParts() {
        // Only pkgname is stored, yet app name shows checked as well.
        prefs.edit().putBoolean("pkgname", true).apply()
        open()
        click(R.id.file_name_row)
        var dialog = latestDialog()
        val boxes = listOf(R.id.app_name, R.id.package_name, R.id.ver_name, R.id.ver_code).map { dialog.findViewById<CheckBox>(it) }
        assertEquals(listOf(true, true, false, false), boxes.map { it.isChecked })
        // Row clicks toggle their boxes, but cancel stores nothing, so vername stays unset.
        dialog.findViewById<View>(R.id.ver_name_row).performClick()
        dialog.findViewById<View>(R.id.ver_code_row).performClick()
        dialog.findViewById<View>(R.id.app_name_row).performClick()
        dialog.findViewById<View>(R.id.dialog_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(prefs.getBoolean("vername", false))

        click(R.id.file_name_row)
        dialog = latestDialog()
        // Turning version name on and package name off, then OK, stores appname true, pkgname
        // false, vername true, vercode false.
        dialog.findViewById<View>(R.id.ver_name_row).performClick()
        dialog.findViewById<View>(R.id.package_name_row).performClick()
        dialog.findViewById<View>(R.id.dialog_ok).performClick()
        assertEquals(listOf(true, false, true, false), listOf("appname", "pkgname", "vername", "vercode").map { prefs.getBoolean(it, false) })

        click(R.id.file_name_row)
        dialog = latestDialog()
        // Clearing app name and version name would leave every box off; after OK, appname is still
        // stored as true.
        dialog.findViewById<View>(R.id.app_name_row).performClick()
        dialog.findViewById<View>(R.id.ver_name_row).performClick()
        dialog.findViewById<View>(R.id.dialog_ok).performClick()
        assertTrue(prefs.getBoolean("appname", false))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun modeRowSwitchesNightMode() {
        open()
        // Light is checked by default; picking dark sets MODE_NIGHT_YES, stores mode true and
        // closes the dialog.
        click(R.id.mode_row)
        var dialog = latestDialog()
        assertTrue(dialog.findViewById<RadioButton>(R.id.light_mode_radio).isChecked)
        dialog.findViewById<View>(R.id.dark_mode_radio).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(prefs.getBoolean("mode", false))
        assertFalse(dialog.isShowing)

        // A fresh activity makes the dialog read the stored mode, so dark starts checked.
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        click(R.id.mode_row)
        dialog = latestDialog()
        assertTrue(dialog.findViewById<RadioButton>(R.id.dark_mode_radio).isChecked)
        dialog.findViewById<View>(R.id.light_mode_radio).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertFalse(prefs.getBoolean("mode", true))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun switchRowAndSwitchStoreTheToggle() {
        open()
        val switch = activity.findViewById<SwitchCompat>(R.id.theme_switch)
        // Clicking the row flips the switch from checked to off and stores false; setting the
        // switch directly stores its value as well.
        click(R.id.switch_row)
        assertFalse(switch.isChecked)
        assertFalse(prefs.getBoolean("switch", true))
        switch.isChecked = true
        assertTrue(prefs.getBoolean("switch", false))
    }

    @Test
    fun feedbackPrivacyAndTermsRowsOpenTheirTargets() {
        open()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Feedback starts ACTION_SENDTO to the mail resource with the feedback subject. The
        // privacy and terms rows start intents recorded on the application's shadow.
        click(R.id.feedback_row)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + activity.getString(R.string.mail), mail.dataString)
        assertEquals(activity.getString(R.string.mail_feedback_title), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        click(R.id.privacy_row)
        assertEquals("https://apkextractor.invalid/privacy", app.nextStartedActivity.dataString)
        click(R.id.terms_row)
        assertEquals("https://apkextractor.invalid/terms", app.nextStartedActivity.dataString)
    }

    @Test
    fun premiumRowsReachThePremiumHelper() {
        val helper = PremiumHelper.getInstance()
        open()
        // Not purchased: the premium row is visible with get_premium text, and the subscription
        // row is hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.premium_row).visibility)
        assertEquals(activity.getString(R.string.get_premium), activity.findViewById<TextView>(R.id.premium_text).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.subscription_row).visibility)

        // The offer row shows the rate dialog under RATE_DIALOG without recording a shown source.
        click(R.id.offer_row)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(helper.rateHelper.shownSource)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("RATE_DIALOG"))
        // Cleared so the premium click's single offering source can be compared as the whole list.
        helper.offeringSources.clear()
        click(R.id.premium_row)
        assertEquals(listOf("settings"), helper.offeringSources)
        // performClick works on the hidden subscription row; after idling, the consent-dialog
        // count must rise by one.
        val consents = helper.consentDialogShown
        click(R.id.subscription_row)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(consents + 1, helper.consentDialogShown)

        // Purchased with consent available; pause and resume make the screen refresh, hiding the
        // premium row, showing the subscription row and changing the premium text.
        helper.billing.purchaseStatus.value = true
        helper.consentAvailable = true
        controller.pause().resume()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.premium_row).visibility)
        assertEquals(activity.getString(R.string.app_name_premium), activity.findViewById<TextView>(R.id.premium_text).text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.subscription_row).visibility)
    }

    @Test
    fun versionRowShowsTheVersion() {
        open()
        // The toast is "Version " followed by the same version name shown in version_text.
        click(R.id.version_row)
        assertEquals("Version 6.0.2", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun upAndBackReturnToMain() {
        // The toolbar home item and the back press each start MainActivity and finish this screen.
        open()
        activity.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(android.R.id.home))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        open()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
