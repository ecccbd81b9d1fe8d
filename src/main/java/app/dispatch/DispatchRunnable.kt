/*
 * Runs one of thirteen actions on target, chosen by caseIndex: indices 0 to 11 each have a case,
 * and every other value, negative ones included, takes the final branch. target must be of the
 * type its case casts to, or run throws at the cast. Cases 1, 3 and 5 contain their own logic:
 * serializing a string set, fading in a view, and sending process lifecycle pause and stop events.
 * The remaining cases forward target to a single call.
 */
package app.dispatch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.c0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.adloader.PhAdsAdapter
import com.vungle.ads.internal.b_2
import com.vungle.ads.r_2
import com.vungle.ads.t_2
import exec.TaskExecutor
import support.StringSetStore
import visibility.VisibilityMonitor

class DispatchRunnable(val target: Any?, val caseIndex: Int) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> (target as Installations).runTask()
            1 -> {
                val store = (target as StringSetStore)
                // Locking on items keeps the set from changing while it is joined, as long as
                // writers lock the same object. Example: items a and b with separator "," store
                // "a,b," in iteration order, including a trailing separator.
                synchronized(store.items) {
                    // Persist the set as one string, each entry followed by the separator
                    val editor = store.preferences.edit()
                    val key = store.key
                    val builder = StringBuilder()
                    for (s in store.items) {
                        builder.append(s)
                        builder.append(store.separator)
                    }
                    // The boolean returned by commit() is ignored.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            2 -> {
                val monitor = (target as VisibilityMonitor)
                val tracker = monitor.tracker
                (tracker.callback as com.applovin.exoplayer2.i.a.e_2).javaClass
                // Clears the monitor's pending flag after the tracker's callback has been read.
                monitor.pending = false
            }
            3 -> {
                val view: View = (target as ViewGroup)
                // Alpha is zeroed before the view is made visible so that it does not appear at
                // full opacity. It then fades to 1 over 250 ms.
                view.alpha = 0.0f
                view.visibility = View.VISIBLE
                val animator: ViewPropertyAnimator = view.animate()
                animator.alpha(1.0f)
                animator.setDuration(250L)
                // Passing null removes any listener left on the view's animator from an earlier
                // animation.
                animator.setListener(null)
                animator.start()
            }
            4 -> (target as c0_2).show(false)
            5 -> {
                val owner = (target as ProcessLifecycleOwner)
                val registry = owner.registry
                // ON_PAUSE is dispatched only when no activity is resumed.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    // pauseSent is set before the event is dispatched, so the stop check below
                    // sees it in the same run.
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP requires pauseSent, which the branch above sets, so a stop is never sent
                // before that pause condition has held.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    // stopSent is set only after ON_STOP has been dispatched.
                    owner.stopSent = true
                }
            }
            6 -> com.applovin.exoplayer2.a.a_2.x(target as com.applovin.exoplayer2.a.a_2)
            7 -> r_2.b(target as r_2)
            8 -> t_2.a.f(target as t_2)
            9 -> b_2.a.a(target as b_2)
            10 -> com.vungle.ads.internal.presenter.g_2.g(target as com.vungle.ads.internal.presenter.g_2)
            11 -> (target as PhAdsAdapter).notifyItemChanged(0)
            else -> {
                // Index 12 and every out-of-range index reach this branch, which needs target to
                // be a Context. writeProfile gets a new TaskExecutor and false for its last
                // argument.
                val executor = TaskExecutor()
                val diagnostics = androidx.profileinstaller.c_2.diagnostics
                androidx.profileinstaller.c_2.writeProfile(target as Context, executor, diagnostics, false)
            }
        }
    }
}
