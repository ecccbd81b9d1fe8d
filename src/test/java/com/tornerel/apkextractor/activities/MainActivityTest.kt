/*
 * Runs MainActivity under Robolectric against apps installed into the shadow package manager, with
 * APK paths in a temporary folder. Tests cover the listing, ad-adapter position mapping, batch
 * extraction into a picked document tree, single extraction into a stored path, a missing APK,
 * sharing and the settings menu. Preferences go into the "settings" store before start(), because
 * the list fills in asynchronously and start() polls until it is shown. Extraction results arrive
 * as toasts, which waitForToast polls for in the same way.
 */
package com.tornerel.apkextractor.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.*
import android.provider.DocumentsContract
import android.provider.DocumentsProvider
import android.view.View
import android.widget.TextView
import app.adloader.*
import app.dispatch.DispatchRunnable
import adconfig.AdLayout
import com.tornerel.apkextractor.R
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val temp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preferences file whose keys (theme, path, pkgname, vercode) the tests set before the
     * activity starts.
     */
    private val prefs = app.getSharedPreferences("settings", 0)

    /** Installs apps whose APK files hold their own names; a null content leaves the APK missing. */
    private fun install(vararg apps: Pair<String, String?>) {
        // The index sets versionName "1.i" and longVersionCode 10 + i: the first app is 1.0/10,
        // the second 1.1/11, and so on.
        apps.forEachIndexed { i, (label, content) ->
            val apk = File(temp.root, "$label.apk")
            // With null content no file is written, but sourceDir still points at the absent path.
            content?.let { apk.writeText(it) }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = "com.example.${label.lowercase()}"
                versionName = "1.$i"
                longVersionCode = 10L + i
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.${label.lowercase()}"; sourceDir = apk.path; nonLocalizedLabel = label }
            })
        }
    }

    /**
     * Allows about a second (100 rounds of a 10 ms sleep plus an idle) for loading to end, and
     * returns the activity even if the loading text never becomes GONE.
     */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(100) {
            if (activity.loadingText.visibility == View.GONE) return activity
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /**
     * Position of the first appList entry with that name, or -1 if there is none.
     */
    private fun position(activity: MainActivity, label: String) = activity.appList.indexOfFirst { it.name == label }

    /**
     * Creates and binds a holder outside RecyclerView layout, so a row's views can be checked
     * directly.
     */
    private fun row(activity: MainActivity, label: String) = activity.appAdapter.run { onCreateViewHolder(activity.recyclerView, 0).also { onBindViewHolder(it, position(activity, label)) } }

    @Test
    fun startShowsTheInstalledApps() {
        // Stored theme 2 must select MTheme_Pink.
        prefs.edit().putInt("theme", 2).apply()
        install("Alpha" to "a", *Array(9) { "App$it" to "b" })
        val activity = start()
        assertEquals(R.style.MTheme_Pink, shadowOf(activity).callGetThemeResId())
        assertTrue(activity.recyclerView.adapter is PhAdsAdapter)
        assertEquals(View.VISIBLE, activity.recyclerView.visibility)
        val holder = row(activity, "Alpha")
        assertEquals(listOf("Alpha", "com.example.alpha", "1.0"),
            listOf(R.id.app_name, R.id.package_name, R.id.version).map { holder.itemView.findViewById<TextView>(it).text.toString() })

        val placement = AdPlacement(activity, AdSettings(PhAdsAdapter.AdType.BANNER, AdLayout.Options(3)))
        val ads = PhAdsAdapter(placement, activity.appAdapter, activity.recyclerView)
        // Positions whose view type is not -42 map through adjustedPosition to 0..10 in order, so
        // each of the 11 wrapped items appears once, in sequence.
        assertEquals((0 until 11).toList(), (0 until ads.itemCount).filter { ads.getItemViewType(it) != -42 }.map { placement.adjustedPosition(it) })
        // Records notifications: a range change adds its start position, a full change adds -1.
        val changed = ArrayList<Int>()
        ads.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() { override fun onItemRangeChanged(p: Int, n: Int) { changed += p }
            override fun onChanged() { changed += -1 } })
        DispatchRunnable(ads, 11).run()
        activity.appAdapter.notifyItemInserted(5)
        shadowOf(Looper.getMainLooper()).idle()
        // The first two notifications after these calls must be a range change starting at 0 and
        // then a full change.
        assertEquals(listOf(0, -1), changed.take(2))
    }

    /** A documents provider over a folder: the picked tree the batch copies into. */
    class FolderProvider : DocumentsProvider() {
        override fun onCreate() = true
        override fun queryRoots(projection: Array<out String>?): Cursor = MatrixCursor(arrayOf("root_id"))
        override fun queryDocument(documentId: String, projection: Array<out String>?): Cursor = MatrixCursor(arrayOf("document_id"))
        override fun queryChildDocuments(parentDocumentId: String, projection: Array<out String>?, sortOrder: String?): Cursor = MatrixCursor(arrayOf("document_id"))
        /**
         * Any document is accepted as a child of any tree.
         */
        override fun isChildDocument(parentDocumentId: String, documentId: String) = true
        /**
         * The document id is the display name itself, so openDocument resolves it to the same file
         * in folder.
         */
        override fun createDocument(parentDocumentId: String, mimeType: String, displayName: String): String =
            File(folder, displayName).also { it.createNewFile() }.name
        /**
         * The caller's mode string, such as "w", is parsed into ParcelFileDescriptor open flags.
         */
        override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(folder, documentId), ParcelFileDescriptor.parseMode(mode))

        companion object {
            // Static because Robolectric creates the provider instance; each test must set it
            // before the provider is used.
            lateinit var folder: File
        }
    }

    @Test
    fun extractsTheSelectionIntoThePickedFolder() {
        // With pkgname and vercode on, names take the form label_package_versionCode.apk, for
        // example Alpha_com.example.alpha_10.apk.
        prefs.edit().putBoolean("pkgname", true).putBoolean("vercode", true).apply()
        // Beta has no APK file, so of the three only Alpha and Gamma have something to copy.
        install("Alpha" to "a", "Beta" to null, "Gamma" to "g")
        FolderProvider.folder = temp.newFolder("picked")
        val authority = "com.example.documents"
        // Registers the provider under the authority with MANAGE_DOCUMENTS permissions, so the
        // tree URI built below resolves to it.
        Robolectric.buildContentProvider(FolderProvider::class.java).create(android.content.pm.ProviderInfo().apply {
            this.authority = authority
            exported = true
            grantUriPermissions = true
            readPermission = android.Manifest.permission.MANAGE_DOCUMENTS
            writePermission = android.Manifest.permission.MANAGE_DOCUMENTS
        })
        val activity = start()
        // Long-clicking a row selects it; all three are selected, including the one with no APK.
        listOf("Alpha", "Beta", "Gamma").forEach { activity.onItemLongClick(position(activity, it)) }
        shadowOf(activity).clickMenuItem(R.id.action_extract)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Extract 3 files", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // receiveResult matches the result to this picker intent, which must use request code 100.
        assertEquals(100, picker.requestCode)

        val tree = DocumentsContract.buildTreeDocumentUri(authority, "root")
        // A directory already at Gamma's target name blocks that copy, so only Alpha succeeds. The
        // folder ends with two entries (Alpha's file and this directory), and both toast and
        // snackbar report 1 file.
        File(FolderProvider.folder, "Gamma_com.example.gamma_12.apk").mkdir()
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a", File(FolderProvider.folder, "Alpha_com.example.alpha_10.apk").readText())
        assertEquals(2, FolderProvider.folder.list()!!.size)
        assertEquals("Extracted 1 files", ShadowToast.getTextOfLatestToast())
        val snackbar = (activity.findViewById<View>(android.R.id.content).rootView.findViewById<TextView>(R.id.snackbar_text))
        assertEquals("Extracted 1 files", snackbar.text.toString())
        // After the batch, the selected indices, every item's selected flag, selection mode and
        // the copying flag are all cleared.
        assertTrue(activity.selectedIndices.isEmpty())
        assertTrue(activity.appList.none { it.isSelected() })
        assertFalse(activity.appAdapter.selectionMode)
        assertFalse(activity.isCopying)
    }

    /**
     * Idles and checks for a toast up to 200 times, 10 ms apart (about 2 s), returning its text or
     * null.
     */
    private fun waitForToast(): String? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun extractsOneAppIntoThePathFolder() {
        val folder = temp.newFolder("out")
        prefs.edit().putString("path", folder.path).apply()
        install("Alpha" to "alpha apk")
        val activity = start()
        // Happy-moment count taken before, since one successful single extraction must add exactly
        // one.
        val moments = PremiumHelper.getInstance().happyMoment.shown
        activity.onExtract(position(activity, "Alpha"))
        // Success toasts end with a space and a check mark (U+2714), failures with a cross
        // (U+2718).
        assertEquals(activity.getString(2131886272) + " \u2714", waitForToast())
        // With no file-name keys stored, the output is just Alpha.apk and holds the APK's content.
        assertEquals("alpha apk", File(folder, "Alpha.apk").readText())
        assertEquals(moments + 1, PremiumHelper.getInstance().happyMoment.shown)
        assertEquals(View.GONE, activity.loadingView.visibility)
    }

    @Test
    fun aMissingApkReportsTheFailure() {
        prefs.edit().putString("path", temp.newFolder("out2").path).apply()
        install("Ghost" to null, "Alpha" to "a")
        val activity = start()
        activity.onExtract(position(activity, "Ghost"))
        assertEquals(activity.getString(R.string.mod_menu_no_apk) + " \u2718", waitForToast())
        assertEquals(View.GONE, activity.loadingView.visibility)
        // The row of an app whose APK is missing has its extract button disabled.
        assertFalse(row(activity, "Ghost").extract.isEnabled)
        // Clears the failure toast so waitForToast returns only the one that follows.
        ShadowToast.reset()
        row(activity, "Alpha").extract.apply { assertTrue(isEnabled) }.performClick()
        assertEquals(activity.getString(2131886272) + " \u2714", waitForToast())
    }

    @Test
    fun sharesOneApk() {
        install("Alpha" to "a")
        val activity = start()
        activity.onShare(position(activity, "Alpha"))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/vnd.android.package-archive", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.tornerel.apkextractor.fileprovider", uri.authority)
        assertTrue(uri.path!!.endsWith("Alpha.apk"))
    }

    @Test
    fun menuOpensSettings() {
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
