/*
 * Wraps a platform LocaleList in PlatformLocales and LocaleSet, keeps one shared empty set built
 * from the empty locale list, and checks whether the device runs API level 33 or later.
 */
package locale

import android.os.LocaleList
import android.os.Build

/** An app's locales. */
class LocaleSet(val list: PlatformLocales) {
    companion object {
        @JvmField
        val EMPTY = LocaleSet(PlatformLocales(LocaleList.getEmptyLocaleList()))
    }
}

class PlatformLocales(val locales: LocaleList) {
    fun isEmpty(): Boolean = locales.isEmpty
}

object SdkCheck {
    @JvmStatic
    fun isRecentSdk(): Boolean = Build.VERSION.SDK_INT >= 33
}
