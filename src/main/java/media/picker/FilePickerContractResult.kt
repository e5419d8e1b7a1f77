/*
 * Outcome of a file pick: a success flag and the chosen URIs, which may be null.
 */
package media.picker

import android.net.Uri

data class FilePickerContractResult(
    val success: Boolean,
    val selectedFiles: ArrayList<Uri>?,
)
