/*
 * Requests several runtime permissions and maps each name to whether it was granted. createIntent
 * packs the names into a request intent. getSynchronousResult answers at once when every
 * permission is already held. Otherwise parseResult pairs the returned names with their grant
 * codes.
 */
package app.result

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import app.result.ResultContract.ContractResult
import androidx.core.content.ContextCompat

class RequestMultiplePermissions :
    ResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>,
    ): ContractResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map.
        if (input.isEmpty()) {
            return ContractResult(emptyMap())
        }
        // One missing permission returns null, so the whole set needs the intent; for example, A
        // granted and B denied gives null.
        for (perm in input) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return null
            }
        }
        return ContractResult(input.associateWith { true })
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A cancelled result or one without data gives an empty map rather than an error.
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        if (grantResults == null || permissions == null) return emptyMap()
        val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip stops at the shorter list, so three names with two grant codes give a two-entry map.
        return permissions.filterNotNull().zip(result).toMap()
    }

    private companion object {
        private const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"

        private const val EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS"

        private const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
