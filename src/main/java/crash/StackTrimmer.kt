/*
 * Maps a stack trace's elements to a trimmed array.
 */
package crash

fun interface StackTrimmer {
    fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
