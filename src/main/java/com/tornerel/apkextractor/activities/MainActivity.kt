/*
 * Lists the installed apps, which are read on a background thread and added on the main thread. A
 * long press turns on selection mode, and while it is on, taps toggle rows; toggle keeps each
 * item's flag, selectedIndices and selectedApks in step. The extract action asks for confirmation,
 * and the folder comes back in onActivityResult, which opens the selected APKs and posts an
 * ApkCopyTask. A single row is extracted by ExtractionTask on its own thread, which reports back
 * through setLoading and setButtonEnabled. Night mode and theme are read from preferences before
 * the layout is inflated.
 */
package com.tornerel.apkextractor.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.adloader.PhAdsAdapter
import app.dispatch.DispatchWorkRunnable
import app.listeners.RowClickListenerA
import app.share.ApkShareHelper
import app.apk.ApkInstaller
import com.tornerel.apkextractor.R
import dialog.ApkCopyTask
import dialog.ExtractionTask
import dialog.OpenTreeClickListener
import dialog.OpenTreeWithFlagsClickListener
import extract.AppListAdapter
import model.ApkListItem
import model.ApkSource
import model.CopyCallback
import preferences.PrefsHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/** The installed apps; extracts a selection to a picked folder, or one app to the "path" folder. */
class MainActivity : AppCompatActivity(), AppListAdapter.Listener, ApkInstaller {
    /**
     * It is set first in onCreate because the theme and night mode are read from it before
     * anything else.
     */
    lateinit var themeSettings: PrefsHelper
    val appList = ArrayList<ApkListItem>()
    val apkItems: List<ApkListItem> get() = appList
    /**
     * Positions in appList, kept in step with selectedApks by toggle; while it is empty the
     * extract action does nothing.
     */
    val selectedIndices = ArrayList<Int>()
    val selectedApks = ArrayList<ApkListItem>()
    /**
     * Rebuilt on each folder result, holding one source for each selected APK that could be
     * opened, in selection order.
     */
    val apkSources = ArrayList<ApkSource>()
    var currentIndex = 0
    /**
     * It is set to true when a batch copy starts, and the extract action is ignored while it is
     * true.
     */
    var isCopying = false
    /** Rows whose extraction failed: their Extract button is shown disabled. */
    val failedRows = HashSet<Int>()
    /**
     * The row of the latest onExtract, which setButtonEnabled applies to; it is -1 before any
     * extraction.
     */
    private var extractingRow = -1
    lateinit var recyclerView: RecyclerView
    lateinit var appAdapter: AppListAdapter
    internal lateinit var adsAdapter: PhAdsAdapter
    lateinit var loadingView: View
    lateinit var loadingText: TextView
    /**
     * Bound to the main looper, so AppsLoader's results and the copy task run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * ApkInstaller's context is this activity.
     */
    override val context: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        themeSettings = PrefsHelper(this)
        val prefs = themeSettings.sharedPreferences
        // Both night mode and theme are applied before super.onCreate and setContentView, so the
        // layout is inflated with them.
        AppCompatDelegate.setDefaultNightMode(
            if (prefs.getBoolean("mode", false)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        // A stored index outside THEMES, such as 20, falls back to the first theme.
        setTheme(THEMES.getOrElse(prefs.getInt("theme", 0)) { THEMES[0] })
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        recyclerView = findViewById(R.id.recycler_view)
        loadingView = findViewById(R.id.loading_view)
        loadingText = findViewById(R.id.loading_text)
        // appList stays empty until the loader's post runs on the main thread.
        Thread(AppsLoader(this)).start()
    }

    /** Reads the installed apps off the main thread, then shows them (DispatchWorkRunnable kind 11). */
    class AppsLoader(@JvmField val `this$0`: MainActivity) : Runnable {
        override fun run() {
            val activity = `this$0`
            val packageManager = activity.packageManager
            // Packages without applicationInfo are skipped.
            val apps = packageManager.getInstalledPackages(0).mapNotNull { info ->
                val app = info.applicationInfo ?: return@mapNotNull null
                // longVersionCode is used from API 28; before that, the int versionCode is
                // widened.
                val versionCode = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
                // A missing versionName or sourceDir becomes an empty string.
                ApkListItem(app.loadLabel(packageManager).toString(), info.packageName, info.versionName ?: "", versionCode, app.sourceDir ?: "")
            }.sortedBy { it.name.lowercase() }
            // The list is changed and the display step is dispatched on the main thread, never on
            // the loader thread.
            activity.handler.post {
                activity.appList.addAll(apps)
                DispatchWorkRunnable(this, 11).run()
            }
        }
    }

    override fun onItemClick(position: Int) {
        // Outside selection mode a tap does nothing here.
        if (appAdapter.selectionMode) toggle(position)
    }

    override fun onItemLongClick(position: Int) {
        // Selection mode goes on before the toggle, so the first long-pressed row becomes
        // selected.
        appAdapter.selectionMode = true
        toggle(position)
    }

    private fun toggle(position: Int) {
        // The item's flag is flipped first, and its new value decides whether the position is
        // added to or removed from both lists.
        val item = appList[position]
        item.setSelected(!item.isSelected())
        if (item.isSelected()) {
            selectedIndices.add(position)
            selectedApks.add(item)
        } else {
            // For an Int list this removes the value, not the element at that index.
            selectedIndices.remove(position)
            selectedApks.remove(item)
        }
        // Deselecting the last selected row turns selection mode off.
        appAdapter.selectionMode = selectedIndices.isNotEmpty()
        // The ad-wrapping adapter is refreshed, so every row redraws with its new selected state.
        adsAdapter.notifyDataSetChanged()
    }

    override fun onExtract(position: Int) {
        setLoading(true)
        // Remembered so that setButtonEnabled later marks this row.
        extractingRow = position
        val task = ExtractionTask(this, appList, position)
        task.setInProgress(true)
        Thread(task).start()
    }

    override fun onShare(position: Int) {
        // The authority is the package name plus ".fileprovider", and it must match a FileProvider
        // that covers the APK's path.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(appList[position].sourceDir))
        RowClickListenerA(ApkShareHelper(this, uri), 2).onClick(null)
    }

    override fun setLoading(loading: Boolean) {
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun setButtonEnabled(enabled: Boolean) {
        // Passing false marks the last extracted row as failed, and passing true clears that mark.
        if (enabled) failedRows.remove(extractingRow) else failedRows.add(extractingRow)
        adsAdapter.notifyDataSetChanged()
    }

    /** The file name from the parts chosen in Settings, e.g. "App_com.app_1.0_3.apk". */
    fun fileName(item: ApkListItem): String {
        val prefs = themeSettings.sharedPreferences
        val parts = ArrayList<String>()
        // Parts are always joined in this order; with the defaults only the app name is used,
        // giving "App.apk".
        if (prefs.getBoolean("appname", true)) parts.add(item.name)
        if (prefs.getBoolean("pkgname", false)) parts.add(item.packageName)
        if (prefs.getBoolean("vername", false)) parts.add(item.versionName)
        if (prefs.getBoolean("vercode", false)) parts.add(item.versionCode.toString())
        return parts.joinToString("_") + ".apk"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_extract -> {
                // The action is ignored when nothing is selected or a copy is running, and the
                // item still counts as handled.
                if (selectedIndices.isEmpty() || isCopying) return true
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.extract) + " " + selectedIndices.size + " " + getString(R.string.extracting_files))
                    .setPositiveButton(R.string.ok, OpenTreeWithFlagsClickListener(this))
                    .setNeutralButton(R.string.extract_once, OpenTreeClickListener(this))
                    .setNegativeButton(R.string.calcel, null)
                    .show()
            }
            R.id.action_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                // The activity closes when Settings opens.
                finish()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    @Deprecated("The folder picker answers through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val treeUri = data?.data
        // Only request 100 with RESULT_OK and a folder Uri goes on; any other result is ignored.
        if (requestCode != 100 || resultCode != Activity.RESULT_OK || treeUri == null) return
        try {
            // This keeps access across restarts; if it fails, the copy goes on with access for
            // this session only.
            contentResolver.takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } catch (e: SecurityException) {
            Log.d("MainActivity", "Folder access is for this session only")
        }
        // An APK that cannot be opened is left out of the batch; the others are copied.
        val readable = ArrayList<Int>()
        // Cleared so that sources from an earlier batch do not mix in; readable lists the indices
        // in the same order as apkSources.
        apkSources.clear()
        for (index in selectedIndices) {
            val item = appList[index]
            try {
                apkSources.add(ApkSource(fileName(item), FileInputStream(item.sourceDir)))
                readable.add(index)
            } catch (e: IOException) {
                Log.d("MainActivity", "Skipping unreadable " + item.sourceDir)
            }
        }
        isCopying = true
        // The copy starts from the first source.
        currentIndex = 0
        // Posted to the main handler with the readable indices; the callback leaves selection mode
        // and redraws the list.
        handler.post(ApkCopyTask(this, readable, handler, CopyCallback {
            appAdapter.selectionMode = false
            adsAdapter.notifyDataSetChanged()
        }, treeUri))
    }

    companion object {
        /** The MTheme styles by stored theme index, as in Settings. */
        val THEMES = intArrayOf(
            R.style.MTheme_KBG, R.style.MTheme_Red, R.style.MTheme_Pink, R.style.MTheme_Purple,
            R.style.MTheme_DeepPurple, R.style.MTheme_Indigo, R.style.MTheme_Blue, R.style.MTheme_LightBlue,
            R.style.MTheme_Cyan, R.style.MTheme_Teal, R.style.MTheme_Green, R.style.MTheme_Orange,
            R.style.MTheme_Amber, R.style.MTheme_Yellow, R.style.MTheme_DeepOrange, R.style.MTheme_Brown
        )
    }
}
