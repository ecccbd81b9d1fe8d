/*
 * Requests several permissions by name and reports each one's grant state as a map from permission
 * name to Boolean.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

public class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }
    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): ActivityResultContract.SynchronousResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        // The answer is immediate only when every permission is already granted: two granted names
        // a and b give {a=true, b=true}, while any denied name makes this return null.
        val allGranted = input.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        return if (allGranted) {
            SynchronousResult(input.associateWith { true })
        } else {
            null
        }
    }
    public override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A result that is not RESULT_OK, or that has no data, becomes an empty map rather than a
        // map of denials.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap()
        }

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResultsArray = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (null == grantResultsArray || null == permissions) {
            return emptyMap()
        }
        val grantState = grantResultsArray.map { it == PackageManager.PERMISSION_GRANTED }
        // Names and grant codes pair up by position, and zip stops at the shorter list, so any
        // extra names or codes are dropped.
        return permissions.filterNotNull().zip(grantState).toMap()
    }

}
