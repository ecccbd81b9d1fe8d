package jobs

/** A job posted to run later. */
class PostedJob(val action: Runnable) {
    var done = false

    companion object {
        @JvmStatic
        fun handle(job: PostedJob) {
            job.action.run()
            // Set only after the action returns, so a throw leaves done false.
            job.done = true
        }
    }
}
