package textutils

/**
 * True when the text holds at least one character that is not whitespace (an empty or all-blank
 * input counts as not filled in).
 */
fun CharSequence?.hasNonWhitespace(): Boolean = !isNullOrBlank()
