// Stand-in for activity's FullyDrawnReporter (its reporting runnable is private): a() reports
// fully drawn once no reporter is pending; d is a queued callback.
package androidx.activity

import android.app.Activity

class k_2(val activity: Activity) {
    var reportPosted = false
    var reporterCount = 0
    var reportedFullyDrawn = false
    @JvmField var d: Runnable? = null

    companion object {
        @JvmStatic
        fun a(reporter: k_2) {
            reporter.reportPosted = false
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.activity.reportFullyDrawn()
                reporter.reportedFullyDrawn = true
            }
        }
    }
}
