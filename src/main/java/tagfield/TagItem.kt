package tagfield

/** One tag shown as a chip in [TagsEditText]; an invalid tag is drawn as an error chip. */
data class TagItem(
    val text: String,
    val isValid: Boolean,
)
