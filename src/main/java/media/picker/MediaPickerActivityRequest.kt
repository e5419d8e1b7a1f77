/*
 * Media picker request: whether multiple selection is allowed, the allowed MIME types, and an
 * optional title.
 */
package media.picker

data class MediaPickerActivityRequest(
    val allowMultiple: Boolean,
    val mimeTypes: ArrayList<String>,
    val title: String?
)
