/*
 * Receives analytics events, each as a possibly null Bundle.
 */
package app.analytics

import android.os.Bundle

fun interface AnalyticsEventReceiver {
    fun onEvent(bundle: Bundle?)
}
