/*
 * Holds two values, first and second, with a kind code, so one object can be handed out as any of
 * several callback types. Each callback method casts first and second to the types that callback
 * needs and passes them, with the callback's own argument, to another routine. Values that do not
 * fit the interface in use throw ClassCastException only when the callback fires.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.components.ComponentContainer
import app.components.ComponentFactory
import app.versions.LibraryVersion
import app.versions.VersionComponent
import com.applovin.exoplayer2.am
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Only invoke reads kind; every other method ignores it.
 */
class ActionWrapper (val kind:Int,  val first:Any, val second:Any) : OnCompleteListener<Any>, Continuation<Any, Any?>, ComponentFactory, OnPaidEventListener, com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2 {

    override fun create(container: ComponentContainer): Any? {
        val context = container.get(Context::class.java)
        // first must be a String and second a VersionExtractor; the version is read from the
        // Context held in the container.
        val version = (second as VersionComponent.VersionExtractor).extract(context)
        return LibraryVersion(first as String, version)
    }

    override fun invoke(o: Any) {
        when (kind) {
            // Only kind 5 takes this branch; every other kind, 0 included, goes to the else
            // branch, whose second must be the other type.
            5 -> com.applovin.exoplayer2.a.a_2.W(first as com.applovin.exoplayer2.a.b_2.a_2, second as am, o as com.applovin.exoplayer2.a.b_2)
            else -> com.applovin.exoplayer2.a.a_2.c0(first as com.applovin.exoplayer2.a.b_2.a_2, second as com.applovin.exoplayer2.c.e_2, o as com.applovin.exoplayer2.a.b_2)
        }
    }

    override fun onActivityCreated(activity: Activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.c(first as com.applovin.impl.mediation.debugger.b.a.a_2, second as com.applovin.impl.sdk.o_2, (activity as MaxDebuggerAdUnitDetailActivity))
    }

    /**
     * Runs whether the task succeeded or failed; the outcome is not read.
     */
    override fun onComplete(task: Task<Any>) {
        (first as IntentTaskRunner).finishTask(second as Intent)
    }

    override fun onPaidEvent(adValue: AdValue) {
        // The adapter class name is null when the AdView has no response info.
        com.zipoapps.premiumhelper.PremiumHelper.getInstance().analytics.onPaidImpression(first as String, adValue, (second as AdView).responseInfo?.mediationAdapterClassName) }

    override fun then(task: Task<Any>): Any? {
       synchronized(first as RequestDeduplicator)
        {
            (first as RequestDeduplicator).pendingRequests.remove(second as String)
        }
        // The continuation's result is the task object itself, not its result value.
        return task
    }
}
