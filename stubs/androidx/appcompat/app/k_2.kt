// Stand-in for AppCompatDelegate's private statics (no public route): the live delegates, the
// requested app locales, whether the framework sync was checked, and the locale manager and
// locale list helpers.
package androidx.appcompat.app

import android.content.Context
import android.os.LocaleList
import locale.LocaleSet
import java.lang.ref.WeakReference

object k_2 {
    @JvmField val activityDelegates = ArrayList<WeakReference<Delegate>>()
    @JvmField var requestedAppLocales: LocaleSet? = null
    @JvmField var isFrameworkSyncChecked = false

    fun interface Delegate {
        fun getContextForDelegate(): Context?
    }

    object Api33Impl {
        @JvmStatic
        fun localeManagerGetApplicationLocales(localeManager: Any): LocaleList = (localeManager as android.app.LocaleManager).applicationLocales

        @JvmStatic
        fun localeManagerSetApplicationLocales(localeManager: Any, locales: LocaleList) {
            (localeManager as android.app.LocaleManager).setApplicationLocales(locales)
        }
    }

    object Api24Impl {
        @JvmStatic
        fun localeListForLanguageTags(tags: String): LocaleList = LocaleList.forLanguageTags(tags)
    }
}
