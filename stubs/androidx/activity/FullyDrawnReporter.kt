// Stand-in for activity's FullyDrawnReporter (its reporting runnable is private): reportFullyDrawn()
// reports fully drawn once no reporter is pending; runnable is a queued callback.
package androidx.activity

import android.app.Activity

class FullyDrawnReporter(val activity: Activity) {
    var reportPosted = false
    var reporterCount = 0
    var reportedFullyDrawn = false
    @JvmField var runnable: Runnable? = null

    companion object {
        @JvmStatic
        fun reportFullyDrawn(reporter: FullyDrawnReporter) {
            reporter.reportPosted = false
            // Unlike the library, this stub takes no lock and runs no onReport callbacks after
            // reporting.
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.activity.reportFullyDrawn()
                reporter.reportedFullyDrawn = true
            }
        }
    }
}
