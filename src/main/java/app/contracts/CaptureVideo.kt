/*
 * Activity result contract that starts the system video recorder writing into the given File, and
 * reports only whether the recorder returned RESULT_OK.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File

class CaptureVideo : ActivityResultContract<File, Boolean>() {

    override fun createIntent(context: Context, input: File): Intent {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // When no app can handle the capture intent, it is returned without EXTRA_OUTPUT;
        // otherwise FileProvider needs a provider declared with the authority packageName +
        // ".fileprovider".
        if (intent.resolveActivity(context.packageManager) != null) {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", input)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        return intent

    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
