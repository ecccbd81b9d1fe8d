/*
 * Runs one action chosen by kind on a single target. Kind 0 sets up messaging proxy notifications
 * once, and kind 1 performs a back press while tolerating two known failure messages. Kind 7 hands
 * a DispatchRunnable to a fresh one-thread executor, and kinds 2 to 6 forward the target to other
 * routines. Kind 8, and any kind above 7 or below 0, treats the target as a function and calls it.
 */
package app.callbacks

import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import androidx.activity.ComponentActivity
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import app.dispatch.DispatchRunnable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskRunnable (val target:Any, val kind:Int) : Runnable {

    /**
     * A lambda passed alone gets kind 8, which falls to the else branch and invokes it.
     */
    constructor(target: () -> Any?) : this(target, 8)

    override fun run() {
        when (kind) {
            0 -> {
                val context = (target as FirebaseMessaging).context
                val applicationContext = context.applicationContext
                // Proxy notification setup runs only until it has been marked as initialized.
                if (!(applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                        .getBoolean("proxy_notification_initialized", false)) {
                    // Delegation stays enabled unless the manifest meta-data turns it off.
                    val delegationEnabled = try {
                        val appContext = context.applicationContext
                        val packageManager = appContext.packageManager
                        if (packageManager != null) {
                            // Without GET_META_DATA, metaData is not filled in.
                            val applicationInfo = packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
                            if (applicationInfo != null) {
                                val metaData: BaseBundle? = applicationInfo.metaData
                                if (metaData != null
                                        && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        true
                    }
                    // Before Android 10 nothing is set up and an already finished task is made;
                    // from 10 on, ProxyNotificationTask runs on this thread with a new completion
                    // source.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult<Void?>(null)
                    } else {
                        val source = TaskCompletionSource<Void>()
                        ProxyNotificationTask(context, delegationEnabled, source).run()
                        source.task
                    }
                }
            }
            // Only an IllegalStateException or NullPointerException whose message matches the
            // given text exactly is swallowed; any other exception, or the same type with another
            // message, is rethrown.
            1 ->  try { (target as ComponentActivity).onBackPressed() } catch (e: IllegalStateException) { if (e.message != "Can not perform this action after onSaveInstanceState") { throw e } } catch (e: NullPointerException) { if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") { throw e } }
            2 -> com.applovin.exoplayer2.ui.d_2.b(target as com.applovin.exoplayer2.ui.d_2)
            3 -> com.monetization.ads.mediation.banner.e_2.b(target as com.monetization.ads.mediation.banner.d_2)
            4 -> com.vungle.ads.K.b.d(target as com.vungle.ads.K)
            5 -> com.vungle.ads.internal.b_2.a.f(target as com.vungle.ads.internal.b_2)
            6 ->  com.vungle.ads.internal.presenter.g_2.d(target as com.vungle.ads.internal.presenter.g_2)
            // A new executor is built on each run. With no core threads, at most one thread and
            // zero keep-alive, its thread ends as soon as the queue is empty; the queue has no
            // size limit.
            7 -> ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()).execute(DispatchRunnable(target as Context, 12))
            else ->  (target as () -> Any?).invoke()
        }
    }
}
