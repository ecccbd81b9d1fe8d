/*
 * Presents a settings screen whose rows toggle a switch or open dialogs and actions for accent
 * color, file naming, light or dark mode, feedback, rating, premium, subscription, privacy, terms
 * and version. onCreate reads the stored theme index, applies the matching style and tints the up
 * arrow before inflating the layout. It then makes this activity the click listener of every row
 * and fills the switch, mode text and path from PrefsHelper. onClick dispatches on the clicked
 * view's id: the color row builds and wires the j7 picker objects inline, while the file-name and
 * mode rows build plain Dialogs whose buttons hand work to separate listener classes. onResume
 * refreshes the premium and subscription rows each time the screen returns, and both the back
 * callback and the home button start MainActivity and finish this activity.
 */
package com.tornerel.apkextractor.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerel.apkextractor.R
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.PremiumUtils
import com.zipoapps.premiumhelper.util.E_2
import com.zipoapps.premiumhelper.util.k_2
import com.zipoapps.premiumhelper.util.p_2

import dialog.CheckBoxRowListener
import dialog.DialogDismissListener
import dialog.SettingsCheckedListener
import dialog.SettingsSaveClickListener

import k5.b_2

import picker.ColorChosenListener

import preferences.PrefsHelper

import premium.SubscriptionRowAction

import app.listeners.LightModeListener
import app.listeners.RowClickListenerA
import app.listeners.RowClickListenerB
import app.listeners.RowClickListenerC
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import android.view.Window
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.ArrayList


/**
 * Handles the clicks of its rows itself, so a row reacts only if onClick has a branch for its id.
 */
class SettingsActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var switchRow: RelativeLayout
    lateinit var colorRow: RelativeLayout
    lateinit var extraRow: RelativeLayout
    lateinit var fileNameRow: RelativeLayout
    lateinit var offerRow: RelativeLayout
    lateinit var premiumRow: RelativeLayout
    /**
     * Read from the "theme" preference in onCreate; 0 selects MTheme_KBG and the default arrow
     * tint, while 1 to 15 pick the colored styles and the stored accent for the arrow.
     */
    var themeIndex = 0
    lateinit var prefs: PrefsHelper
    lateinit var feedbackRow: RelativeLayout
    lateinit var versionRow: RelativeLayout
    lateinit var subscriptionRow: RelativeLayout
    lateinit var privacyRow: RelativeLayout
    lateinit var termsRow: RelativeLayout
    lateinit var premiumText: TextView
    lateinit var versionText: TextView
    lateinit var themeSwitch: SwitchCompat
    lateinit var modeRow: RelativeLayout
    lateinit var modeText: TextView
    lateinit var pathText: TextView

    /**
     * Set true in onCreate only when the "mode" preference is true, and read by the mode dialog to
     * preselect a radio button; nothing in this class sets it back to false.
     */
    var darkMode = false


    /**
     * Fifteen accent hex strings appended in onCreate; the color picker parses each one into its
     * palette in this order.
     */
    val colorHexes = ArrayList<String>()
    /**
     * The back callback is registered first; backCallback is a property initialized at
     * construction, so it is already non-null here even though it is declared at the end of the
     * class. The theme must be set before setContentView so the inflated views pick up its style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backCallback)
        prefs = PrefsHelper(this)

        // With no stored value the default index 0 is used, which leads to MTheme_KBG and the
        // DEFAULT_ACCENT arrow tint.
        themeIndex = prefs.sharedPreferences.getInt("theme", defaultThemeIndex)

        when (themeIndex) {
            0 -> setTheme(R.style.MTheme_KBG)
            1 -> setTheme(R.style.MTheme_Red)
            2 -> setTheme(R.style.MTheme_Pink)
            3 -> setTheme(R.style.MTheme_Purple)
            4 -> setTheme(R.style.MTheme_DeepPurple)
            5 -> setTheme(R.style.MTheme_Indigo)
            6 -> setTheme(R.style.MTheme_Blue)
            7 -> setTheme(R.style.MTheme_LightBlue)
            8 -> setTheme(R.style.MTheme_Cyan)
            9 -> setTheme(R.style.MTheme_Teal)
            10 -> setTheme(R.style.MTheme_Green)
            11 -> setTheme(R.style.MTheme_Orange)
            12 -> setTheme(R.style.MTheme_Amber)
            13 -> setTheme(R.style.MTheme_Yellow)
            14 -> setTheme(R.style.MTheme_DeepOrange)
            15 -> setTheme(R.style.MTheme_Brown)
            else -> setTheme(themeIndex)
        }

        // wrap returns a drawable that setTint can act on; the !! throws if the arrow drawable
        // cannot be loaded.
        val upArrow: Drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back)!!)
        // Only a non-zero index uses the stored accent; for example index 6 with a stored accent
        // of "#04a8f5" tints the arrow that blue, while index 0 ignores the stored accent.
        if (themeIndex != 0) {
            DrawableCompat.setTint(upArrow, Color.parseColor(prefs.accentColor()))
        }else{
            DrawableCompat.setTint(upArrow, Color.parseColor(PrefsHelper.DEFAULT_ACCENT))
        }

        // Inflation comes after setTheme and before the findViewById calls below, which need the
        // inflated layout.
        setContentView(R.layout.activity_settings)


        // supportActionBar!! throws if the applied theme provides no action bar.
        supportActionBar!!.setTitle(resources.getString(R.string.s))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(upArrow)

        // Entries keep this order, which is the order the palette shows them in.
        colorHexes.add("#f44236")
        colorHexes.add("#ea1e63")
        colorHexes.add("#9d27b2")
        colorHexes.add("#673bb7")
        colorHexes.add("#1029AD")
        colorHexes.add("#0063B3")
        colorHexes.add("#04a8f5")
        colorHexes.add("#00bed2")
        colorHexes.add("#009788")
        colorHexes.add("#00D308")
        colorHexes.add("#ff9700")
        colorHexes.add("#FFC000")
        colorHexes.add("#D2E41D")
        colorHexes.add("#fe5722")
        colorHexes.add("#5E4034")

        colorRow = findViewById(R.id.color_row)
        fileNameRow = findViewById(R.id.file_name_row)
        offerRow = findViewById(R.id.offer_row)
        premiumRow = findViewById(R.id.premium_row)
        extraRow = findViewById(R.id.extra_row)
        modeRow = findViewById(R.id.mode_row)
        feedbackRow = findViewById(R.id.feedback_row)
        premiumText = findViewById(R.id.premium_text)
        subscriptionRow = findViewById(R.id.subscription_row)
        privacyRow = findViewById(R.id.privacy_row)
        termsRow = findViewById(R.id.terms_row)
        versionRow = findViewById(R.id.version_row)
        versionText = findViewById(R.id.version_text)
        themeSwitch = findViewById(R.id.theme_switch)
        modeText = findViewById(R.id.mode_text)
        pathText = findViewById(R.id.path_text)
        switchRow = findViewById(R.id.switch_row)
        // All twelve rows route to onClick below, which switches on the view id.
        switchRow.setOnClickListener(this)
        colorRow.setOnClickListener(this)
       fileNameRow.setOnClickListener(this)
        offerRow.setOnClickListener(this)
        premiumRow.setOnClickListener(this)
        extraRow.setOnClickListener(this)
        modeRow.setOnClickListener(this)
        feedbackRow.setOnClickListener(this)
        versionRow.setOnClickListener(this)
        subscriptionRow.setOnClickListener(this)
        privacyRow.setOnClickListener(this)
        termsRow.setOnClickListener(this)

        // Only a stored true changes anything: darkMode becomes true and the mode text switches to
        // mod_desc; otherwise the layout's own text stays.
        if (prefs.sharedPreferences.getBoolean("mode", false)){
            darkMode = true
            modeText.text = resources.getString(R.string.mod_desc)
        }
        // The switch defaults to checked when "switch" was never saved; the listener is attached
        // after this line, so restoring the state does not fire it.
        themeSwitch.isChecked = prefs.sharedPreferences.getBoolean("switch", true)
        themeSwitch.setOnCheckedChangeListener(SettingsCheckedListener(this))
        // Shows the stored path, or the default external-storage folder when "path" is unset.
        pathText.text = prefs.sharedPreferences.getString("path", "/storage/emulated/0/Apk Extractor/")

        versionText.text = "6.0.2"

    }

    /**
     * The up button behaves like back: it starts MainActivity and finishes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                return true

            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * v!! throws on a null view; each branch matches one row id registered in onCreate, and an id
     * without a branch does nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.switch_row -> {
                // Setting isChecked here also fires the SettingsCheckedListener attached in
                // onCreate when the state changes, besides the direct saveToggle call.
                if (themeSwitch.isChecked) {
                    themeSwitch.isChecked = false
                    prefs.saveToggle(false)
                }else {
                    themeSwitch.isChecked = true
                    prefs.saveToggle(true)
                }

            }
            R.id.color_row -> {
                // Builds the accent color picker dialog and shows it
                val colorPicker = j7.d_2()
                // The picker layout is inflated without a parent; its list and buttons are stored
                // on the picker object, and the view itself later becomes the dialog content.
                val pickerView = LayoutInflater.from(this).inflate(R.layout.color_picker, null, false)
                colorPicker.t = pickerView
                colorPicker.r = pickerView.findViewById<RecyclerView>(R.id.color_palette)
                colorPicker.u = pickerView.findViewById<AppCompatButton>(R.id.positive)
                colorPicker.v = pickerView.findViewById<AppCompatButton>(R.id.negative)
                colorPicker.e = WeakReference<Activity>(this)
                colorPicker.p = true
                // k, i, j and h are read back below as bottom, top, right and left margins; all
                // four are 5 here, so the margin block runs.
                colorPicker.k = 5
                colorPicker.i = 5
                colorPicker.j = 5
                colorPicker.h = 5
                // g is read back as the title text, m and n as the texts of the negative and
                // positive buttons.
                colorPicker.g = getString(R.string.cp)
                colorPicker.m = getString(R.string.calcel)
                colorPicker.n = getString(R.string.ok)
                colorPicker.s = 0
                colorPicker.f = 5
                colorPicker.b = ArrayList()
                // Each hex is parsed into an int and wrapped in a j7.a_2 entry; an unparsable hex
                // would make parseColor throw.
                for (index in 0 until colorHexes.size) {
                    colorPicker.b.add(j7.a_2(Color.parseColor(colorHexes[index])))
                }
                colorPicker.f = 5
                // s holds the current accent as an int and is used later to mark the matching
                // palette entry; f stays 5 and becomes the grid's column count.
                colorPicker.s = Color.parseColor(prefs.accentColor())
                // With o true, l is set to R.drawable.round_button below and then handed to the
                // adapter's s.
                colorPicker.o = true
                colorPicker.a = ColorChosenListener(this)
                // If either weak reference is missing or its activity has been collected, the
                // branch returns without showing anything.
                val activityRef: Reference<*> = colorPicker.e ?: return
                val activity = activityRef.get() as Activity? ?: return
                val colors = colorPicker.b
                // Fallback palette: when b holds no entries, R.array.default_colors is read
                // through a typed array into b instead.
                if (colors == null || colors.isEmpty()) {
                    val context = activityRef.get() as Context?
                    if (context != null) {
                        colorPicker.d = context.resources.obtainTypedArray(R.array.default_colors)
                        colorPicker.b = ArrayList()
                        for (index in 0 until colorPicker.d.length()) {
                            colorPicker.b.add(j7.a_2(colorPicker.d.getColor(index, 0)))
                        }
                    }
                }
                val contentView = colorPicker.t
                val titleView = contentView.findViewById<AppCompatTextView>(R.id.title)
                val title = colorPicker.g
                // A non-null title is shown with a padding of 0 on all four sides, each value
                // passed through p_2.k with the activity.
                if (title != null) {
                    titleView.text = title
                    val padding = 0f
                    titleView.setPadding(p_2.k(padding, activity),
                        p_2.k(padding, activity),
                        p_2.k(padding, activity),
                        p_2.k(padding, activity))
                }
                // The dialog takes the inflated picker view as h and requests no title feature;
                // the picker keeps only a weak reference to it in q.
                val pickerDialog = j7.f_2(activity, 0)
                pickerDialog.h = contentView
                pickerDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
                colorPicker.q = WeakReference(pickerDialog)
                // The grid uses f columns, 5 here, so the fifteen colors form three rows of five.
                val layoutManager = GridLayoutManager(activity, colorPicker.f)
                val palette = colorPicker.r
                palette.layoutManager = layoutManager
                // The adapter starts with k, l, q and r at -1, m and n at 0, o and p at 3; m to p
                // are replaced by the converted margins below, and j receives the palette list.
                val adapter = j7.e_2()
                adapter.k = -1
                adapter.l = -1
                adapter.m = 0
                adapter.n = 0
                adapter.o = 3
                adapter.p = 3
                adapter.q = -1
                adapter.r = -1
                adapter.j = colorPicker.b
                colorPicker.c = adapter
                palette.adapter = adapter
                val rightMargin = colorPicker.j
                val topMargin = colorPicker.i
                val leftMargin = colorPicker.h
                val bottomMargin = colorPicker.k
                // Left, top, right and bottom are each converted through p_2.k with the activity
                // and written to the adapter's m, n, o and p in that order.
                if (bottomMargin != 0 || leftMargin != 0 || topMargin != 0 || rightMargin != 0) {
                    val pickerAdapter = colorPicker.c
                    val left = p_2.k(leftMargin.toFloat(), activity)
                    val right = p_2.k(rightMargin.toFloat(), activity)
                    val top = p_2.k(topMargin.toFloat(), activity)
                    val bottom = p_2.k(bottomMargin.toFloat(), activity)
                    pickerAdapter.m = left
                    pickerAdapter.n = top
                    pickerAdapter.o = right
                    pickerAdapter.p = bottom
                }
                if (colorPicker.o) {
                    colorPicker.l = R.drawable.round_button
                }
                val buttonDrawable = colorPicker.l
                if (buttonDrawable != 0) {
                    colorPicker.c.s = buttonDrawable
                }
                // A selected color of 0 skips the marking. Each entry whose int equals it gets b
                // set to true and its row refreshed, and k ends as the last matching position; an
                // accent of "#009788" equals entry 8 of colorHexes, so that entry is marked and k
                // becomes 8.
                val selectedColor = colorPicker.s
                if (selectedColor != 0) {
                    val pickerAdapter = colorPicker.c
                    var position = 0
                    while (position < pickerAdapter.j.size) {
                        val item = pickerAdapter.j[position]
                        if (item.a == selectedColor) {
                            item.b = true
                            pickerAdapter.k = position
                            pickerAdapter.notifyItemChanged(position)
                        }
                        position++
                    }
                }
                // The positive and negative buttons get the n and m texts and are wired to j7.b_2
                // and j7.c_2, each holding the picker.
                val positiveButton = colorPicker.u
                positiveButton.text = colorPicker.n
                val negativeButton = colorPicker.v
                negativeButton.text = colorPicker.m
                positiveButton.setOnClickListener(j7.b_2(colorPicker))
                negativeButton.setOnClickListener(j7.c_2(colorPicker))
                val dialogRef: Reference<*> = colorPicker.q ?: return
                val shownDialog = dialogRef.get() as Dialog?
                if (shownDialog != null && !activity.isFinishing) {
                    shownDialog.show()
                    val params = WindowManager.LayoutParams()
                    params.copyFrom(shownDialog.window!!.attributes)
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    shownDialog.window!!.attributes = params
                }

            }
            R.id.file_name_row -> {

                // The file-name dialog wraps its content, and its ok and cancel texts take the
                // stored accent color.
                val fileNameDialog = Dialog(this)
                fileNameDialog.setContentView(R.layout.d_filename)
                fileNameDialog.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

                val ok = fileNameDialog.findViewById<Button>(R.id.dialog_ok)
                val cancel = fileNameDialog.findViewById<Button>(R.id.dialog_cancel)
                ok.setTextColor(Color.parseColor(prefs.accentColor()))
                cancel.setTextColor(Color.parseColor(prefs.accentColor()))
                val appRow: RelativeLayout = fileNameDialog.findViewById(R.id.app_name_row)
                val packageRow: RelativeLayout = fileNameDialog.findViewById(R.id.package_name_row)
                val verNameRow: RelativeLayout = fileNameDialog.findViewById(R.id.ver_name_row)
                val verCodeRow: RelativeLayout = fileNameDialog.findViewById(R.id.ver_code_row)
                val checkApp: CheckBox = fileNameDialog.findViewById(R.id.app_name)
                val checkVerCode: CheckBox = fileNameDialog.findViewById(R.id.ver_code)
                val checkVerName: CheckBox = fileNameDialog.findViewById(R.id.ver_name)
                val checkPackage: CheckBox = fileNameDialog.findViewById(R.id.package_name)

                // Each row gets a listener that holds its own checkbox; the listener classes and
                // int arguments differ per row as written.
                appRow.setOnClickListener(RowClickListenerA(checkApp, 1))
                packageRow.setOnClickListener(RowClickListenerC(checkPackage, 1))

                verCodeRow.setOnClickListener(CheckBoxRowListener(checkVerCode, 0))
                verNameRow.setOnClickListener(RowClickListenerA(checkVerName, 1))


                // Checkboxes start from the stored flags: "appname" defaults to checked, while
                // "vername", "pkgname" and "vercode" default to unchecked.
                if (prefs.sharedPreferences.getBoolean("appname", true)){
                    checkApp.isChecked = true
                }
                if (prefs.sharedPreferences.getBoolean("vername", false)){
                    checkVerName.isChecked = true
                }
                if (prefs.sharedPreferences.getBoolean("pkgname", false)){
                    checkPackage.isChecked = true
                }
                if (prefs.sharedPreferences.getBoolean("vercode", false)){
                    checkVerCode.isChecked = true
                }

                // ok saves the checkboxes through SettingsSaveClickListener; cancel only closes the
                // dialog.
                ok.setOnClickListener(SettingsSaveClickListener(this, checkApp, checkPackage, checkVerName, checkVerCode, fileNameDialog))
                cancel.setOnClickListener(DialogDismissListener(fileNameDialog, 0))
                fileNameDialog.show()

            }
            R.id.mode_row -> {
                // The mode dialog spans the screen width; its radio preselection follows darkMode
                // rather than a fresh read of the "mode" preference.
                val modeDialog = Dialog(this)
                modeDialog.setContentView(R.layout.d_mode)
                modeDialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

                val ok = modeDialog.findViewById<Button>(R.id.dialog_ok)
                val lightButton = modeDialog.findViewById<RadioButton>(R.id.light_mode_radio)
                val darkButton = modeDialog.findViewById<RadioButton>(R.id.dark_mode_radio)

                // ok gets only a DialogDismissListener; the light and dark radios get separate
                // listener classes, each given this activity and the dialog.
                ok.setOnClickListener(DialogDismissListener(modeDialog, 0))

                if (darkMode){
                    darkButton.isChecked = true
                }else{
                    lightButton.isChecked = true
                }

                lightButton.setOnClickListener(LightModeListener(1, this, modeDialog))

                darkButton.setOnClickListener(RowClickListenerB(this, modeDialog, 1))

                modeDialog.show()
            }
            R.id.feedback_row -> {
                val email = getString(R.string.mail)
                k_2.e(this, email, getString(R.string.mail_feedback_title))
            }
            R.id.offer_row -> {
                // Opens the rate dialog through PremiumHelper with this activity's fragment
                // manager, -1 and two nulls as written.
                PremiumHelper.getInstance().rateHelper.showRateDialog(supportFragmentManager, -1, null, null)
            }
            R.id.premium_row -> {
                // Passes the PremiumHelper instance together with the string "settings".
                PremiumHelper.showPremiumOffering(PremiumHelper.getInstance(), "settings")
            }
            R.id.subscription_row -> {
                val premiumHelper = PremiumHelper.getInstance()
                // Starts the subscription row action on the main thread.
                CoroutineScope(Dispatchers.Main).launch(block = SubscriptionRowAction(premiumHelper, this))
            }
            R.id.privacy_row -> {
                // Privacy and terms pass the configuration values stored under b_2.z and b_2.y,
                // respectively, to E_2.n along with this activity.
                E_2.n(this, PremiumHelper.getInstance().configuration.get(b_2.z))
            }
            R.id.terms_row -> {
                E_2.n(this, PremiumHelper.getInstance().configuration.get(b_2.y))
            }
            R.id.version_row -> {
                // The toast joins the version string resource with the same version number shown
                // in versionText.
                Toast.makeText(applicationContext, resources.getString(R.string.version) + " 6.0.2", Toast.LENGTH_LONG).show()
            }

        }
    }


    /**
     * Runs on every return to the screen, so the rows pick up purchase or consent changes made
     * elsewhere.
     */
    override fun onResume() {
        super.onResume()
        val isPremium = PremiumUtils.hasActivePurchase()
        // With an active purchase the premium row is hidden and premiumText shows
        // app_name_premium; otherwise the row is shown with get_premium.
        premiumRow.visibility = if (isPremium) View.GONE else View.VISIBLE
        premiumText.text = if (isPremium) getString(R.string.app_name_premium) else getString(R.string.get_premium)
        // The subscription row is visible only while PremiumHelper reports consent as available.
        subscriptionRow.visibility = if (PremiumHelper.getInstance().isConsentAvailable()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Theme index used when "theme" has never been stored.
         */
        const val defaultThemeIndex: Int = 0
    }

    /**
     * Enabled from creation and never disabled here, so back starts MainActivity and finishes this
     * activity instead of the default back behavior.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val intent = Intent(this@SettingsActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
