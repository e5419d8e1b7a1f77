package autocomplete

/**
 * Stores the text of an auto-complete token and whether it is valid.
 * @param tokenText - The token's text.
 * @param isValid - Whether the token is valid.
 */
data class AutoCompleteToken(val tokenText: String, val isValid: Boolean)
