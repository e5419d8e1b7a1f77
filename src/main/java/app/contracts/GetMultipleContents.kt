/*
 * Activity result contract that opens a chooser, titled by the input string, for picking any
 * number of openable files of any type, and returns the picked URIs in a FilePickerContractResult.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import media.picker.FilePickerContractResult

class GetMultipleContents : ActivityResultContract<String, FilePickerContractResult>() {
    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent().apply {
            action = Intent.ACTION_GET_CONTENT
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        return Intent.createChooser(intent, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): FilePickerContractResult {
        if (resultCode != Activity.RESULT_OK) {
            return FilePickerContractResult(false, null)
        }
        // A RESULT_OK without an intent counts as a failure here, giving (false, null).
        if (intent == null) return FilePickerContractResult(false, null)

        val uri = intent.data
        val uriList = ArrayList<Uri>()
        val clipData = intent.clipData
        // Multi-select replies fill clipData, and a single pick may arrive only in data, so both
        // are read with clipData first.
        if (clipData != null) { // checking clip data if multiple files are selected
            for (i in 0 until clipData.itemCount) {
                uriList.add(clipData.getItemAt(i).uri)
            }
        } else if (uri != null) {
            uriList.add(uri)
        }

        if (uriList.isEmpty()) {
            ArrayList<Uri?>()
        }
        // A RESULT_OK carrying neither clipData nor data still returns true, with an empty list.
        return FilePickerContractResult(true, uriList)
    }

}
