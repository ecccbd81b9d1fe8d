// Stand-in for WorkManager's Result holder (androidx.work is left out of this app): a_2.b_2() is Retry.
package androidx.work

class k_2 {
    object a_2 {
        @JvmStatic
        fun b_2(): ListenableWorker.Result = ListenableWorker.Result.Retry()
    }
}
