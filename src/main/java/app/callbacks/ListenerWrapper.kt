/*
 * Wraps a single target so it can serve as several callback types. Each method casts target to the
 * one type that callback expects and acts on it. A target of another type throws
 * ClassCastException only when that callback runs.
 */
package app.callbacks

import android.content.Intent
import android.util.Log
import androidx.preference.Preference
import crashlytics.DeferringNativeBridge
import crashlytics.NativeSessionHandler
import app.deferred.Deferred
import app.deferred.ValueProvider
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.Objects

class ListenerWrapper(val target: Any) : OnCompleteListener<Any>, com.applovin.exoplayer2.l.p_2.a_2, Deferred.DeferredHandler, Continuation<Any, Any?>, Preference.OnPreferenceClickListener {

    override fun handle(provider: ValueProvider) {
        val bridge = target as DeferringNativeBridge
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // The handler comes from the provider and is stored in the bridge's delegate.
        val handler = provider.get() as NativeSessionHandler
        bridge.delegate.set(handler)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val settings = target as com.zipoapps.premiumhelper.ui.settings.b_2
        val config = settings.k
        // The launcher runs only when both the config and its D value are non-null; the click is
        // reported as handled either way.
        if (config != null) {
            val url = config.D
            if (url != null) {
                val launcher = settings.l
                launcher.c(url)
            }
        }
        return true
    }

    override fun invoke(o: Any?) {
        com.applovin.exoplayer2.a.a_2.b0(target as com.applovin.exoplayer2.a.b_2.a_2, o as com.applovin.exoplayer2.a.b_2)
    }

    override fun onComplete(task: Task<Any>) {
        // The task outcome is not read.
        WakefulIntentHelper.complete(target as Intent)
    }

    /**
     * Copies the task outcome into the target source; the trySet calls do not throw if the source
     * is already complete. A task that is not successful and carries no exception makes
     * requireNonNull throw. The continuation itself always yields null.
     */
    override fun then(task: Task<Any>): Any? {
        if (task.isSuccessful) {
            (target as TaskCompletionSource<Any>).trySetResult(task.result)
        } else {
            (target as TaskCompletionSource<Any>).trySetException(Objects.requireNonNull<Exception>(task.exception))
        }
        return null
    }
}
