/*
 * Activity result contract that opens a chooser over ACTION_GET_CONTENT for openable documents,
 * filtered by the request's MIME types and optionally allowing several picks, and turns the reply
 * into a MediaPickerActivityResult holding URI strings.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import media.picker.MediaPickerActivityRequest
import media.picker.MediaPickerActivityResult

class GetContentWithOptions :
    ActivityResultContract<MediaPickerActivityRequest, MediaPickerActivityResult>() {
    override fun createIntent(context: Context, input: MediaPickerActivityRequest): Intent {
        val intent = Intent().apply {
            action = Intent.ACTION_GET_CONTENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            if (input.allowMultiple) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            putExtra(Intent.EXTRA_MIME_TYPES, input.mimeTypes)
        }

        return Intent.createChooser(intent, input.title)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MediaPickerActivityResult {
        // A cancelled pick gives (false, null), while a RESULT_OK with no intent or no URIs still
        // gives true with an empty list.
        if (resultCode != Activity.RESULT_OK) {
            return MediaPickerActivityResult(false, null)
        }
        val result = ArrayList<String>()
        val clipData = intent?.clipData
        val uri = intent?.data
        // When clipData is present, data is not read, so a multi-select reply is not reduced to a
        // single URI.
        if (clipData != null) { // checking clip data if multiple files are selected
            for (i in 0 until clipData.itemCount) {
                result.add(clipData.getItemAt(i).uri.toString())
            }
        } else if (uri != null) {
            result.add(uri.toString())
        }
        return MediaPickerActivityResult(true, result)
    }
}
