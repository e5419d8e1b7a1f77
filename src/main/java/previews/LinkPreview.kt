package previews

/**
 * The preview of a web link typed in a comment: its address, page title, description and image.
 */
data class LinkPreview(
    val url: String,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
)
