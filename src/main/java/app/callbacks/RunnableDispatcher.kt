/*
 * Runs one of many actions chosen by kind, with first and second cast to the types that action
 * needs, so a single Runnable class can carry any of them to an executor or handler. Kinds 0 to 24
 * each have a branch. The actions include finishing an intent, completing a constraint-tracking
 * worker's future, enqueueing onto a queue and draining it, dispatching an event, and resetting an
 * installer screen after an error; the rest forward both values to other routines. A kind paired
 * with values of the wrong type fails with ClassCastException when run.
 */
package app.callbacks

import android.app.job.JobParameters
import android.content.Intent
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.apk.ApkInstaller
import app.concurrent.CallbackFuture
import app.events.Event
import app.events.EventHandler
import app.params.ParamsHandler
import app.util.ValueConsumer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.monetization.ads.common.AdImpressionData
import com.vungle.ads.i0_2
import com.yandex.mobile.ads.impl.ad1
import com.yandex.mobile.ads.impl.et0
import com.yandex.mobile.ads.impl.fg0
import com.yandex.mobile.ads.impl.il1
import com.yandex.mobile.ads.impl.k32
import com.yandex.mobile.ads.impl.m3_2
import com.yandex.mobile.ads.impl.oe
import com.yandex.mobile.ads.impl.rf
import com.yandex.mobile.ads.impl.rf1
import com.yandex.mobile.ads.impl.rg
import com.yandex.mobile.ads.impl.s5_2
import com.yandex.mobile.ads.impl.sj
import com.yandex.mobile.ads.impl.ty0
import com.yandex.mobile.ads.impl.uy0
import com.yandex.mobile.ads.impl.wc1
import com.yandex.mobile.ads.impl.xc1
import com.yandex.mobile.ads.impl.z5_2
import java.util.HashMap

/**
 * kind is fixed at construction and read only when run is called.
 */
class RunnableDispatcher (val kind:Int,  val first:Any, val second:Any) : Runnable {

    override fun run() {
        // Any kind above 24 or below 0 reaches the else branch, which calls jobFinished with
        // needsReschedule false, so the job is not rescheduled.
        when (kind) {
            // Kind 0 reads only second; first is not used.
            0 -> IntentHandlingService.finishIntent(second as Intent)
            1 -> {
                // The check of areConstraintsUnmet and the write to future happen under the lock,
                // so another holder of it cannot see them half done. When the constraints are
                // unmet, future gets retry() and the pending future is dropped.
                synchronized((first as ConstraintTrackingWorker).lock) {
                    if ((first as ConstraintTrackingWorker).areConstraintsUnmet) {
                        (first as ConstraintTrackingWorker).future.set(androidx.work.ListenableWorker.Result.retry());
                    } else {
                        (first as ConstraintTrackingWorker).future.setFuture(second as CallbackFuture)
                    }
                }
            }
            2 -> {
                val queue = (first as androidx.lifecycle.d_2)
                val runnable = (second as Runnable)
                // offer returns false when the queue is full. Throwing then keeps the runnable
                // from being silently lost. drainQueue() runs only after the entry is queued, so it
                // can see it.
                if (!queue.queue.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.drainQueue()
            }
            // first is a map entry whose key is the handler; the entry's value is not read.
            3 -> ((first as Map.Entry<*,*>).key as EventHandler).handle(second as Event);
            4 -> com.applovin.exoplayer2.b.g_2.a_2.a(first as com.applovin.exoplayer2.b.g_2.a_2, second as String)
            5 -> com.applovin.exoplayer2.b.g_2.a_2.e(first as com.applovin.exoplayer2.b.g_2.a_2, second as com.applovin.exoplayer2.c.e_2)
            6 -> com.monetization.ads.exo.drm.f_2.a_2.c(first as com.monetization.ads.exo.drm.f_2.a_2, second as com.monetization.ads.exo.drm.f_2)
            7 -> com.vungle.ads.internal.b_2.a.e(first as com.vungle.ads.internal.b_2,second as i0_2);
            8 -> com.vungle.ads.internal.network.e_2.a(first as com.vungle.ads.internal.network.e_2,second as String);
            9 -> com.vungle.ads.internal.platform.a_2.a(first as com.vungle.ads.internal.platform.a_2,second as ValueConsumer);
            10 -> com.vungle.ads.internal.ui.e_2.b(first as com.vungle.ads.internal.ui.e_2,second as WebView);
            11 -> ad1.b(first as ad1,second as AdImpressionData);
            12 -> et0.d(first as et0,second as rf1);
            13 -> fg0.b(first as fg0,second as String);
            14 -> il1.g(first as il1,second as il1.a_2);
            15 -> k32.a_2.g(first as k32.a_2,second as String);
            16 -> oe.a_2.c(first as oe.a_2,second as Exception);
            17 -> rf.f(first as rf,second as m3_2);
            18 -> rg.b(first as rg,second as m3_2);
            19 -> sj.d(first as sj,second as z5_2);
            20 -> ty0.d(first as ty0,second as uy0);
            // Here first is cast to s5_2 and second to wc1, unlike the neighbouring branches,
            // where first has the called type.
            21 -> wc1.f(first as s5_2,second as wc1);
            22 -> xc1.c(first as xc1,second as m3_2);
            // Kind 23 turns off the loading state and disables the button before telling the user,
            // so the screen stops showing progress after the error passed in second.
            23 -> {
                (first as ApkInstaller).setLoading(false);
                (first as ApkInstaller).setButtonEnabled(false);
                Log.d("ExceptionApk",(second as Exception).message)
                // The toast text is the mod_menu_no_apk string with a cross mark appended.
                Toast.makeText(
                    (first as ApkInstaller).context,
                    (first as ApkInstaller).context.resources.getString(R.string.mod_menu_no_apk) + " ✘",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            24 -> ParamsHandler.handleParams(first as ParamsHandler,second as HashMap<*, *>);
            else -> (first as JobInfoSchedulerService).jobFinished(second as JobParameters,false);
        }


    }
}
