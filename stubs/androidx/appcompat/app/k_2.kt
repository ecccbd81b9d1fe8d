// Stand-in for AppCompatDelegate's private statics (no public route): i the live delegates,
// e the requested app locales, h whether the framework sync was checked; b_2 / a_2 the locale
// manager and locale list helpers.
package androidx.appcompat.app

import android.content.Context
import android.os.LocaleList
import locale.LocaleSet
import java.lang.ref.WeakReference

object k_2 {
    @JvmField val i = ArrayList<WeakReference<Delegate>>()
    @JvmField var e: LocaleSet? = null
    @JvmField var h = false

    fun interface Delegate {
        fun g(): Context?
    }

    object b_2 {
        @JvmStatic
        fun a(localeManager: Any): LocaleList = (localeManager as android.app.LocaleManager).applicationLocales

        @JvmStatic
        fun b(localeManager: Any, locales: LocaleList) {
            (localeManager as android.app.LocaleManager).setApplicationLocales(locales)
        }
    }

    object a_2 {
        @JvmStatic
        fun a(tags: String): LocaleList = LocaleList.forLanguageTags(tags)
    }
}
