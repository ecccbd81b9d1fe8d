// Stand-in for ProfileInstaller's private members: the diagnostics, which only note the last
// result code, and the profile write.
package androidx.profileinstaller

import android.content.Context
import java.util.concurrent.Executor

object c_2 {
    @Volatile
    var lastResult: Int? = null

    @JvmField
    val diagnostics = object : ProfileInstaller.DiagnosticsCallback {
        override fun onDiagnosticReceived(code: Int, data: Any?) = Unit
        override fun onResultReceived(code: Int, data: Any?) {
            lastResult = code
        }
    }

    @JvmStatic
    fun writeProfile(context: Context, executor: Executor, diagnostics: ProfileInstaller.DiagnosticsCallback, force: Boolean) {
        // Ignores force: the public overload called here always behaves as though force were
        // false.
        ProfileInstaller.writeProfile(context, executor, diagnostics)
    }
}
