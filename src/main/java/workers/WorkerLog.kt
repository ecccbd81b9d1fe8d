/*
 * Keeps one log tag string as a compile-time constant.
 */
package workers

object WorkerLog {
    const val TAG = "ConstraintTrkngWrkr"
}
