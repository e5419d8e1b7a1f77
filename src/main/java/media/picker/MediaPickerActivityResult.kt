/*
 * Media picker outcome: a success flag and the selected items as nullable strings.
 */
package media.picker

data class MediaPickerActivityResult(
    val success: Boolean,
    val selectedMedia: ArrayList<String>?
)
