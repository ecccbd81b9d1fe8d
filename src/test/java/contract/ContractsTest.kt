/*
 * Tests three activity-result contracts under Robolectric. The permission contract is checked in
 * three stages: the intent it creates, the synchronous shortcut before and after Robolectric
 * grants both permissions, and result parsing. The two pass-through contracts are checked for
 * handing back their input unchanged and for wrapping an IntentSenderRequest in an intent. Each
 * test builds its own contract objects. The tests share only the application context and the two
 * permission names.
 */
package contract

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.IntentSenderRequest
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContractsTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val camera = "android.permission.CAMERA"
    private val contacts = "android.permission.READ_CONTACTS"

    @Test
    fun requestMultiplePermissions() {
        val contract = RequestMultiplePermissions()
        val input = arrayOf(camera, contacts)
        val intent = contract.createIntent(context, input)
        assertEquals(input.toList(), intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")!!.toList())

        // An empty request should resolve at once to an empty map. A request with an ungranted
        // permission gives null, which means the permission dialog has to run.
        assertEquals(emptyMap<String, Boolean>(), contract.getSynchronousResult(context, emptyArray())!!.value)
        assertNull(contract.getSynchronousResult(context, input))
        // Once the shadow application grants both permissions, the shortcut can answer without a
        // dialog.
        shadowOf(context).grantPermissions(camera, contacts)
        assertEquals(mapOf(camera to true, contacts to true), contract.getSynchronousResult(context, input)!!.value)

        // A missing data intent should parse to an empty map, not throw.
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(Activity.RESULT_OK, null))
        // Three names are paired with two grant codes. The extra name "x" has no code, so the
        // expected map holds only the first two: camera granted and contacts denied.
        val result = Intent()
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(camera, contacts, "x"))
            .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        assertEquals(mapOf(camera to true, contacts to false), contract.parseResult(Activity.RESULT_OK, result))
    }

    @Test
    fun passThroughContracts() {
        val intent = Intent("x")
        assertSame(intent, StartActivityForResult().createIntent(context, intent))
        val raw = StartActivityForResult().parseResult(7, intent)
        assertEquals(7, raw.resultCode)
        assertSame(intent, raw.data)

        val request = IntentSenderRequest.Builder(PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)).build()
        val sent = StartIntentSenderForResult().createIntent(context, request)
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", sent.action)
        assertEquals(request.intentSender,
            sent.getParcelableExtra<IntentSenderRequest>("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST")!!.intentSender)
        // A cancelled result with no data should still give an ActivityResult that carries the
        // code.
        assertEquals(Activity.RESULT_CANCELED, StartIntentSenderForResult().parseResult(Activity.RESULT_CANCELED, null).resultCode)
    }
}
