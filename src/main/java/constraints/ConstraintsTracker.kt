/*
 * Checks whether a work spec's constraints are all met, using a map from constraint name to its
 * current state. replace must run first to load the specs.
 */
package constraints

import androidx.work.impl.workers.ConstraintTrackingWorker
import workimpl.WorkManagerInstance.WorkSpec

/** Tracks the constraints of the given work specs against the current constraint states. */
class ConstraintsTracker(val trackers: Map<String, Boolean>, val worker: ConstraintTrackingWorker) {
    private val specs = HashMap<String, WorkSpec>()

    fun replace(workSpecs: Iterable<*>) {
        specs.clear()
        // Each element must be a WorkSpec, or the cast throws; a repeated id keeps the last spec.
        workSpecs.forEach { val spec = it as WorkSpec; specs[spec.id] = spec }
    }

    fun allConstraintsMet(id: String): Boolean {
        // An unknown id or a spec with no constraints counts as met, while a constraint missing
        // from trackers counts as unmet.
        val met = specs[id]?.constraints?.all { trackers[it] == true } ?: true
        if (!met) worker.onConstraintsUnmet()
        return met
    }
}
