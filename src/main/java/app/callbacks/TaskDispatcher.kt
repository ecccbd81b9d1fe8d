/*
 * Runs one of sixteen actions chosen by kind, passing first and second cast to the types that
 * action needs. Kinds 0 to 14 each have a branch, and every other value takes the last one. The
 * first three kinds fetch a messaging token into a completion source, link or cancel a result
 * future according to a foreground work's state, and register a back callback. The rest forward
 * both values to other routines.
 */
package app.callbacks

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import android.window.OnBackInvokedDispatcher
import app.futures.BaseFuture
import app.futures.ResultFuture
import app.work.ForegroundWorkRunnable
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.vungle.ads.i0_2
import com.yandex.mobile.ads.impl.gi1
import com.yandex.mobile.ads.impl.hr
import com.yandex.mobile.ads.impl.il1
import com.yandex.mobile.ads.impl.m3_2
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.oe
import com.yandex.mobile.ads.impl.pj
import com.yandex.mobile.ads.impl.tj
import com.yandex.mobile.ads.impl.ug
import com.yandex.mobile.ads.impl.vc1
import com.yandex.mobile.ads.impl.vf0
import com.yandex.mobile.ads.impl.wm0
import com.yandex.mobile.ads.impl.z5_2
import com.yandex.mobile.ads.impl.zc1
import java.util.HashSet

class TaskDispatcher (val kind:Int,  val first:Any, val second:Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Any exception from blockingGetToken() completes the source with that failure, so
                // callers waiting on its task are never left pending.
                val taskCompletionSource = (second as TaskCompletionSource<Any?>)
                val messaging = first as FirebaseMessaging
                try {
                    // On success the token becomes the result of the source's task.
                    taskCompletionSource.setResult(messaging.blockingGetToken());
                } catch (e: Exception) {
                    taskCompletionSource.setException(e);
                }
            }
            1 -> {
                val work = first as ForegroundWorkRunnable
                val future = second as ResultFuture<Any?>
                // If the work's own future is already cancelled, the result future is cancelled
                // with interruption; otherwise it follows the worker's foreground info future.
                if (work.future.value is BaseFuture.Cancelled) {
                    future.cancel(true);
                } else {
                    future.setFuture(work.worker.getForegroundInfoAsync())
                }
            }
            // OnBackInvokedDispatcher exists only on Android 13 (API 33) and above; the registered
            // callback forwards each back gesture to the OnBackPressedDispatcher in second.
            2 ->           (first as ComponentActivity).onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) { (second as OnBackPressedDispatcher).onBackPressed() }
            3 -> com.applovin.exoplayer2.m.n_2.a_2.g(first as com.applovin.exoplayer2.m.n_2.a_2,second as Exception)
            4 -> com.monetization.ads.exo.drm.f_2.a_2.a(first as com.monetization.ads.exo.drm.f_2.a_2,second as com.monetization.ads.exo.drm.f_2)
            5 -> com.vungle.ads.K.b.c((first as com.vungle.ads.K),second as i0_2)
            6 -> hr.b((first as hr),second as String)
            7 -> il1.i((first as il1),second as il1.a_2)
            8 -> oe.a_2.e((first as oe.a_2),second as String)
            9 -> pj.d((first as pj),second as z5_2)
            10 -> tj.e((first as tj),second as z5_2)
            11 -> ug.b((first as ug),second as z5_2)
            12 -> vc1.c((first as vc1),second as m3_2)
            // Kind 13 takes first as a HashSet rather than as the type of the called routine.
            13 -> vf0.e((first as HashSet<*>),second as mh0)
            14 -> wm0.f((first as wm0),second as String)
            else -> zc1.c((first as zc1),second as gi1)
        }
    }
}
