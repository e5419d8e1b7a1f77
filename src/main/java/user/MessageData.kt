package user

/**
 * Outcome message of the sign-up verification, shown by VerifySignUpFragment: the server's message
 * text, the name of the user it greets, and whether it is an error or a warning.
 */
data class MessageData(
    val message: String?,
    val displayName: String?,
    val isError: Boolean,
    val hasWarning: Boolean
)
