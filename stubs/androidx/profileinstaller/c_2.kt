// Stand-in for ProfileInstaller's private members: a the silent diagnostics, b the profile write.
package androidx.profileinstaller

import android.content.Context
import java.util.concurrent.Executor

object c_2 {
    @JvmField
    val a = object : ProfileInstaller.DiagnosticsCallback {
        override fun onDiagnosticReceived(code: Int, data: Any?) = Unit
        override fun onResultReceived(code: Int, data: Any?) = Unit
    }

    @JvmStatic
    fun b(context: Context, executor: Executor, diagnostics: ProfileInstaller.DiagnosticsCallback, force: Boolean) {
        ProfileInstaller.writeProfile(context, executor, diagnostics)
    }
}
