// Stand-in for appcompat's AppLocalesStorageHelper (package-private): reads the stored app locales.
package androidx.appcompat.app

import android.content.Context
import java.io.File

object AppLocalesStorageHelper {
    const val FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"

    @JvmStatic
    fun readLocales(context: Context): String {
        val file = File(context.filesDir, FILE)
        // Returns the raw file text, where appcompat parses the stored XML for its locales
        // attribute.
        return if (file.exists()) file.readText() else ""
    }
}
