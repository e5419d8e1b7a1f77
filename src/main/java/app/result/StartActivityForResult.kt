package app.result

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
class StartActivityForResult :
    ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        // The caller's intent is launched unchanged.
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult {
        // The result code and data pass through without interpretation.
        return ActivityResult(resultCode, intent)
    }
}
