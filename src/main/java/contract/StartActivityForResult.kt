/*
 * Launches a caller-built Intent unchanged and returns the raw result code and returned Intent
 * together as an ActivityResult, without interpreting either.
 */
package contract

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

public class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    public override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
