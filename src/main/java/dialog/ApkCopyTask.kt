package dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.tornerel.apkextractor.R
import com.tornerel.apkextractor.activities.MainActivity

import model.ApkListItem
import model.CopyCallback

/**
 * Copies one selected APK per run and reposts itself through the handler until currentIndex
 * reaches the selection size.
 */
class ApkCopyTask(
    val activity: MainActivity,
    val selectedPositions: ArrayList<*>,
    val handler: Handler,
    val callback: CopyCallback,
    val treeUri: Uri
) : Runnable {
    /** How many APKs were written in full; a failed copy is not counted. */
    private var copied = 0

    override fun run() {
        if (activity.currentIndex == selectedPositions.size) {
            // Everything is copied: reset the selection and report the result.
            val sb = StringBuilder()
            // For example, with 3 copied the message is the extracting text, a space, 3, a
            // space, then the files text.
            sb.append(activity.getResources().getString(R.string.extracting_dialoge))
            sb.append(" ")
            sb.append(copied)
            sb.append(" ")
            sb.append(activity.getResources().getString(R.string.extracting_files))
            val str = sb.toString()
            // Resets progress so the next batch starts again from the first source.
            activity.isCopying = false
            activity.currentIndex = 0
            // Drops any still-pending post of this task so no further pass runs after the reset.
            handler.removeCallbacks(this as Runnable)
            Toast.makeText(
                activity.getApplicationContext(),
                str,
                Toast.LENGTH_SHORT
            ).show()

            var i = 0
            while (true) {
                // Clears each item's selected flag here, because selectedIndices is emptied just
                // below.
                if (i >= activity.selectedIndices.size) {
                    break
                }
                val apkListItem: ApkListItem = activity.apkItems[activity.selectedIndices[i]]
                apkListItem.setSelected(false)
                Log.d(
                    "updatedlist.setselected",
                    " " + (activity.apkItems[activity.selectedIndices[i]] as ApkListItem).name
                )
                i++
            }
            activity.selectedApks.clear()
            activity.apkSources.clear()
            activity.selectedIndices.clear()
            val findViewById = activity.findViewById<View>(android.R.id.content)
            // accentColor must be a colour string Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            val th_accent = Color.parseColor(activity.themeSettings.accentColor())
            val makeText = Snackbar.make(
                findViewById,
                str,
                Snackbar.LENGTH_LONG
            )
            (makeText.view as ViewGroup).setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(activity, R.color.snackbar_background_color)
                )
            )
            ((makeText.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).getMessageView().setTextColor(
                ContextCompat.getColor(activity, R.color.snackbar_text_color)
            )

            ((makeText.view as ViewGroup).findViewById<View>(R.id.snackbar_text) as TextView).setTextSize(15.0f);
            val actionView = (makeText.view as ViewGroup).findViewById<View>(R.id.snackbar_action) as TextView
            actionView.setTextSize(15.0f);
            actionView.setTextColor(th_accent);
            makeText.show()
            callback.onFinished(copyError = copied < selectedPositions.size)

        } else {
            // Copy the next selected APK into the chosen folder, then run again.
            val str = (activity.apkSources.get(activity.currentIndex)).fileName
            val inputStream = (activity.apkSources[activity.currentIndex]).stream

            try {

                     val treeDir = DocumentFile.fromTreeUri(activity, treeUri)
                     val createdFile = treeDir!!.createFile("application/vnd.android.package-archive", str)
                     val fileUri = createdFile!!.uri
                     val pfd = activity.getContentResolver().openFileDescriptor(fileUri, "w")
                     // Closing this stream closes the file descriptor as well.
                     val fileOutputStream = ParcelFileDescriptor.AutoCloseOutputStream(pfd!!)

                // read returns -1 at end of stream, which ends the loop; each chunk holds at most
                // 9192 bytes.
                val bArr = ByteArray(9192)
                fileOutputStream.use {
                    var read = inputStream.read(bArr)
                    while (read > 0) {
                        fileOutputStream.write(bArr, 0, read)
                        read = inputStream.read(bArr)
                    }
                }
                copied++
            } catch (e: Exception) {
                // A folder that cannot take the file (createFile gives null) or a failed write
                // leaves this APK uncounted.
            } finally {
                inputStream.close()
            }

            // The index advances even when a copy fails, so one bad file does not stop the rest.
            activity.currentIndex++
            handler.post(this as Runnable)
        }
    }
}
