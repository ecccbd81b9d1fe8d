/*
 * Holds one app's name, package, version code and name, and source path, plus a mutable selected
 * flag that starts false.
 */
package model

/** One installed app in the list. */
class ApkListItem(
    val name: String,
    val packageName: String,
    val versionName: String,
    val versionCode: Long,
    val sourceDir: String
) {
    private var selected = false

    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
