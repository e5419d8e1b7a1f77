package app.ui.util

fun CharSequence.hasNonWhitespace() : Boolean {
    // True only when at least one character is not whitespace.
    return this.isNotEmpty() && !this.isBlank()
}

/** Max length in characters before the string is ellipsized. */
private const val EllipsizeCharThreshold = 33

/** Truncates the string to [EllipsizeCharThreshold] characters and appends an ellipsis. */
fun String.ellipsize() : String {
    return if(this.length <= EllipsizeCharThreshold) {
        this
    } else {
        // A 40-character string becomes its first 33 characters plus one ellipsis character, 34 in
        // all.
        this.subSequence(0, EllipsizeCharThreshold).toString() + "\u2026"
    }
}
