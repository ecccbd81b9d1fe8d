package app.reports

import java.io.File

/** A crash report file and the session it belongs to. */
class ReportWithSessionId(private val sessionId: String, private val reportFile: File) {
    /**
     * Plain accessors for the session id and its report file.
     */
    fun sessionId(): String = sessionId
    fun reportFile(): File = reportFile
}
