/*
 * Defers one of three static calls until run is invoked on whatever thread executes it. All four
 * captured arguments stay untyped until run casts them, so a mismatch surfaces as
 * ClassCastException at run time, not when the task is built.
 */
package com.applovin.exoplayer2.h

import android.widget.ImageView
import com.yandex.mobile.ads.impl.xx

/** Runnable that performs one of several captured calls, picked by [action]. */
class DeferredTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val action: Int
) : Runnable {

    override fun run() {
        // Action 0 and action 1 pick their own calls, and any other value falls through to the
        // image-loading branch.
        when (action) {
            0 -> q_2.a_2.e(first as q_2.a_2, second as q_2, third as j_2, fourth as m_2)
            1 -> com.vungle.ads.internal.load.e_2.a(
                first as com.vungle.ads.internal.load.e_2.a_2,
                second as com.vungle.ads.internal.util.k_2,
                third as com.vungle.ads.internal.downloader.e_2,
                fourth as com.vungle.ads.internal.executor.h_2
            )
            else -> xx.f(
                first as kotlin.jvm.internal.Ref.ObjectRef<*>,
                second as xx,
                third as String,
                fourth as ImageView
            )
        }
    }
}
