/*
 * Subclasses turn an input into a launch Intent and parse a result code and returned Intent into
 * an output; by default getSynchronousResult gives no immediate answer.
 */
package contract

import android.content.Context
import android.content.Intent

public abstract class ActivityResultContract<I, O> {
    public abstract fun createIntent(
        context: Context,
        input: I
    ): Intent
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null

    public abstract fun parseResult(resultCode: Int, intent: Intent?): O
    public class SynchronousResult<T>(public val value: T)
}
