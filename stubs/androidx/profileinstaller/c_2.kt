// Stand-in for ProfileInstaller's private members: a the diagnostics, which only note the last
// result code, b the profile write.
package androidx.profileinstaller

import android.content.Context
import java.util.concurrent.Executor

object c_2 {
    @Volatile
    var lastResult: Int? = null

    @JvmField
    val a = object : ProfileInstaller.DiagnosticsCallback {
        override fun onDiagnosticReceived(code: Int, data: Any?) = Unit
        override fun onResultReceived(code: Int, data: Any?) {
            lastResult = code
        }
    }

    @JvmStatic
    fun b(context: Context, executor: Executor, diagnostics: ProfileInstaller.DiagnosticsCallback, force: Boolean) {
        ProfileInstaller.writeProfile(context, executor, diagnostics)
    }
}
