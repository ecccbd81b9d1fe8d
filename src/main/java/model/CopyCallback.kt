package model

/** Called when a batch copy has gone through every selected APK. */
fun interface CopyCallback {
    /**
     * copyError tells whether copying went wrong during the batch.
     */
    fun onFinished(copyError: Boolean)
}
