/*
 * Wraps one target, plus a kind code, so it can act as several listener and callback types; each
 * method casts target to the type that callback needs. Only execute reads kind. The methods
 * forward analytics events, show a rating dialog, maintain a store, cancel a scheduled future,
 * start a pending topic sync, and handle the outcome of enqueueing a crash report.
 */
package app.callbacks

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import app.analytics.AnalyticsEventReceiver
import app.analyticsproxy.AnalyticsProxy
import crashlytics.CrashlyticsLogger
import app.locking.LockGuard
import app.persistence.EventStore
import app.reports.ReportWithSessionId
import app.scheduling.EventUploader
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.vungle.ads.h0_2
import java.util.concurrent.ScheduledFuture

class ResultCallback(val target:Any, val kind:Int) : OnSuccessListener<Any>, OnCompleteListener<Any>, com.vungle.ads.internal.h_2.b_2, AnalyticsEventReceiver, Continuation<Any, Boolean>,  LockGuard.CriticalSection, Preference.OnPreferenceClickListener {

    override fun onEvent(bundle: Bundle?) {
        (target as AnalyticsProxy).receiver.onEvent(bundle)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = target as Context
        com.zipoapps.premiumhelper.PremiumUtils.getSupport()
        // Only an AppCompatActivity context gets the dialog, since the dialog needs its fragment
        // manager; any other context does nothing, yet the click still counts as handled.
        val appCompatActivity: AppCompatActivity? = if (context is AppCompatActivity) context else null
        if (appCompatActivity != null) {
            val supportFragmentManager = appCompatActivity.supportFragmentManager
            com.zipoapps.premiumhelper.PremiumHelper.getInstance().rateHelper.showRateDialog(supportFragmentManager, -1, "preferences", null)
        }
        return true
    }

    override fun execute(): Any? {
        // Kind 5 returns the clean-up result; any other kind resets the metrics and returns null.
        when (kind) {
            5 ->  return (target as EventStore).cleanUp()
            else ->  (target as EventUploader).metricsStore.resetMetrics()
        }
        return null
    }

    /**
     * Cancels with mayInterruptIfRunning false, so a run already under way finishes; the task
     * outcome is not read.
     */
    override fun onComplete(task: Task<Any>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun onImpression(view: View?) {
       h0_2.a(target as h0_2,view);
    }

    override fun onSuccess(o: Any?) {
        val messaging = target as FirebaseMessaging
        val subscriber = o as TopicsSubscriber
        // A sync starts only when auto-init is enabled and a topic operation is pending. The flag
        // is read under the subscriber's lock so a sync already scheduled or running is not
        // started twice.
        if (messaging.autoInit.isEnabled() && subscriber.store.nextTopicOperation() != null) {
            val scheduled : Boolean
            // The lock is released before syncWithDelay is called.
            synchronized(subscriber) { scheduled = subscriber.syncScheduledOrRunning }
            if (!scheduled) {
                // A delay of 0 asks for the sync to start at once.
                subscriber.syncWithDelay(0L)
            }
        }
    }

    override fun then(task: Task<Any>): Boolean {
        val enqueued: Boolean
        if (task.isSuccessful) {
            val result = task.result as ReportWithSessionId
            val logger = CrashlyticsLogger.INSTANCE
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId())
            val file = result.reportFile()
            // A failed delete is only logged; the report still counts as enqueued and true is
            // returned.
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.path, null)
            }
            enqueued = true
        } else {
            // On failure the report file is kept and false is returned.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",task.exception)
            enqueued = false
        }
        return enqueued
    }
}
