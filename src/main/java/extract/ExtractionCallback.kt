package extract

import dialog.ExtractionTask

/** Runs once the happy moment after a single extraction is over: the loading state ends. */
class ExtractionCallback(val task: ExtractionTask) : () -> Unit {
    /**
     * Only turns the activity's loading state off. Nothing else is done.
     */
    override fun invoke() {
        task.activity.setLoading(false)
    }
}
