/*
 * Passes a caller-built Intent through unchanged and wraps the returned result code and data
 * Intent in an ActivityResult.
 */
package app.result

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult as a_2

class StartActivityForResult :
    ResultContract<Intent, a_2>() {
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): a_2 {
        return a_2(resultCode, intent)
    }
}
