// Stand-in for the PremiumHelper SDK's in-app review completion (not served): reports which
// rating UI ran.
package x5

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zipoapps.premiumhelper.ui.rate.f_2

class g_2(val startMillis: Long, val listener: f_2.a_2) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        listener.a(if (task.isSuccessful) f_2.c_2.IN_APP_REVIEW else f_2.c_2.NONE)
    }
}
