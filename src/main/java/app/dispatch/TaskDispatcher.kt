/*
 * Runs one of several unrelated actions, with the kind given at construction choosing the action
 * and the type that target is cast to; a target of any other type makes run throw
 * ClassCastException. The actions release and detach a layout's children, apply a pending update
 * once, refresh an activity's options menu, and copy stored app locales to the platform once per
 * install on API 33 and above. Others show a progress bar, load emoji metadata from a downloadable
 * font and report it to a callback, or hand the target to a static member of another class.
 * Between runs, nothing is kept except what the targets and static fields hold.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Trace
import android.graphics.Typeface
import android.view.View

import androidx.activity.ComponentActivity
import androidx.appcompat.app.k_2
import androidx.appcompat.app.AppLocalesStorageHelper
import androidx.core.provider.FontsContractCompat
import androidx.core.widget.ContentLoadingProgressBar

import com.vungle.ads.K
import com.vungle.ads.t_2
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity

import core.DefaultClock
import jobs.PostedJob
import layout.ReleasableLayout
import locale.LocaleSet
import locale.PlatformLocales
import locale.SdkCheck
import typeface.FontFiles
import typeface.TypefaceBuilder
import updates.PendingUpdate

class TaskDispatcher(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as DeferredTask).execute()
            1 -> (target as PHSplashActivity).m()
            2 -> PostedJob.handle(target as PostedJob)
            3 -> {
                val group = target as ReleasableLayout

                // Run the release visitor over every child, then detach them all.
                var index = 0
                // childCount is read again on each pass, and a null child throws
                // IndexOutOfBoundsException. removeAllViews runs only after the loop, so the
                // visitor sees every child while it is still attached.
                while (index < group.childCount) {
                    val child = group.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    index++
                    DefaultClock.releaseTree(group.releaseViewVisitor, child)
                }
                group.removeAllViews()
            }
            4 -> {
                val update = target as PendingUpdate

                // apply receives the latest value only while pending is set, and pending is
                // cleared on both paths, so a second run with nothing new queued does nothing.
                if (update.pending) {
                    update.apply(update.latest, true)
                }
                update.pending = false
            }
            5 -> (target as ComponentActivity).invalidateOptionsMenu()
            6 -> {
                // Below API 33 the locale block is skipped, but isFrameworkSyncChecked is still set
                // on every path.
                if (Build.VERSION.SDK_INT >= 33) {
                    val context = target as Context
                    val component = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // Runs only while the holder service is not yet enabled; stored locales are handed to the system when none are set.
                    if (context.packageManager.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val appLocales: LocaleSet
                        // On a recent SDK the current locales come from the platform locale
                        // service. It is reached through the first activity delegate whose weak
                        // reference is still alive and whose context is not null; with no such
                        // delegate the locales count as empty.
                        if (SdkCheck.isRecentSdk()) {
                            var localeManager: Any? = null
                            for (reference in k_2.activityDelegates) {
                                val delegate = reference.get() ?: continue
                                val delegateContext = delegate.getContextForDelegate() ?: continue
                                localeManager = delegateContext.getSystemService("locale")
                                break
                            }
                            appLocales = if (localeManager != null) {
                                LocaleSet(PlatformLocales(k_2.Api33Impl.localeManagerGetApplicationLocales(localeManager)))
                            } else {
                                LocaleSet.EMPTY
                            }
                        } else {
                            appLocales = k_2.requestedAppLocales ?: LocaleSet.EMPTY
                        }

                        if (appLocales.list.isEmpty()) {
                            val tags = AppLocalesStorageHelper.readLocales(context)
                            val localeManager = context.getSystemService("locale")
                            if (localeManager != null) {
                                k_2.Api33Impl.localeManagerSetApplicationLocales(localeManager, k_2.Api24Impl.localeListForLanguageTags(tags))
                            }
                        }
                        // Enabling the service makes the check above fail on later runs, so the
                        // copy happens only once; DONT_KILL_APP keeps the process alive across the
                        // change.
                        context.packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                    }
                }
                k_2.isFrameworkSyncChecked = true
            }
            7 -> {
                val bar = target as ContentLoadingProgressBar
                bar.visibility = View.VISIBLE
            }
            8 -> {
                val loaderCallback = target as androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader

                synchronized(loaderCallback.lock) {
                    // If the callback is already gone, the font is never fetched.
                    if (loaderCallback.callback == null) {
                        return
                    }
                }

                try {
                    val font = loaderCallback.retrieveFontInfo()

                    val resultCode = font.resultCode
                    if (resultCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized(loaderCallback.lock) {}
                    }

                    // Any result code other than RESULT_CODE_OK goes to the failure path through
                    // the catch below.
                    if (resultCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each Trace section is closed in its own finally, so the sections stay
                    // balanced even when building the typeface or reading the metadata throws.
                    val repo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceBuilder.impl.build(loaderCallback.context, arrayOf(font), Typeface.NORMAL)

                        val mappedByteBuffer = FontFiles.mapFile(loaderCallback.context, font.uri)
                        // A missing mapped file or typeface throws here and reaches onFailed
                        // through the outer catch.
                        if (mappedByteBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.MetadataRepo(typeface, androidx.emoji2.text.MetadataListReader.read(mappedByteBuffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is read again under the lock. If it was cleared in the
                    // meantime, the result is dropped. cleanUp() runs on both success and failure.
                    synchronized(loaderCallback.lock) {
                        loaderCallback.callback?.onLoaded(repo)
                    }
                    loaderCallback.cleanUp()
                } catch (throwable: Throwable) {
                    synchronized(loaderCallback.lock) {
                        loaderCallback.callback?.onFailed(throwable)
                    }
                    loaderCallback.cleanUp()
                }
            }
            9 -> t_2.a.e(target as t_2)
            10 -> K.b.b(target as K)
            else -> com.vungle.ads.internal.presenter.g_2.f(target as com.vungle.ads.internal.presenter.g_2)
        }
    }
}
