/*
 * Turns each ApkListItem in items into an item_app row showing its name, package and version, and
 * tints the row and its two buttons from accentColor. Every tap, long press and button press goes
 * to listener with the row's position, so the Listener decides what happens. The activity and
 * listener fields are lateinit and read on every bind, so both must be set before the first row
 * binds.
 */
package extract

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornerel.apkextractor.R
import com.tornerel.apkextractor.activities.MainActivity
import model.ApkListItem
import preferences.PrefsHelper

/** The installed apps: name, package and version, with extract and share buttons. */
class AppListAdapter : RecyclerView.Adapter<AppListAdapter.Holder>() {
    var selectionMode = false
    lateinit var activity: MainActivity
    var items: ArrayList<ApkListItem> = ArrayList()
    /**
     * A colour int that stays 0 until it is set, which leaves the button tints and the selected
     * background transparent.
     */
    var accentColor = 0
    lateinit var recyclerView: RecyclerView
    lateinit var prefs: PrefsHelper
    lateinit var listener: Listener

    interface Listener {
        /** A tap on the row: toggles it in selection mode. */
        fun onItemClick(position: Int)

        /** A long press starts selection mode with the row. */
        fun onItemLongClick(position: Int)

        fun onExtract(position: Int)

        fun onShare(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.packageName.text = item.packageName
        holder.version.text = item.versionName
        holder.itemView.isActivated = item.isSelected()
        // The mask keeps the RGB and ANDs the alpha with 0x40, so 0xFF0063B3 becomes 0x400063B3, a
        // light overlay. Unselected rows get 0.
        holder.itemView.setBackgroundColor(if (item.isSelected()) accentColor and 0x40FFFFFF else 0)
        // The button is disabled by adapter position, not by item.
        holder.extract.isEnabled = position !in activity.failedRows
        // Grey applies where state_enabled is absent, which is what the negated attribute means.
        // The empty state set matches everything else. The first matching set wins, so the order
        // must stay as it is.
        holder.extract.backgroundTintList = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()), intArrayOf(Color.GRAY, accentColor))
        holder.share.backgroundTintList = ColorStateList.valueOf(accentColor)
        holder.itemView.setOnClickListener { listener.onItemClick(position) }
        // Returning true consumes the long press, so no click is delivered after it.
        holder.itemView.setOnLongClickListener { listener.onItemLongClick(position); true }
        holder.extract.setOnClickListener { listener.onExtract(position) }
        holder.share.setOnClickListener { listener.onShare(position) }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Finds the five views once per inflated row, so each bind only sets their content and
     * listeners.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.app_name)
        val packageName: TextView = view.findViewById(R.id.package_name)
        val version: TextView = view.findViewById(R.id.version)
        val extract: Button = view.findViewById(R.id.extract)
        val share: Button = view.findViewById(R.id.share)
    }
}
