package validation

/**
 * The rule a new password must meet before the sign-up screens let it be submitted.
 */
object PasswordCheck {
    /** Shortest password the sign-up form accepts. */
    const val MIN_LENGTH = 8

    /** True for a password of at least [MIN_LENGTH] characters that is not all whitespace. */
    @JvmStatic
    fun isAcceptable(password: String?): Boolean {
        return password != null && password.isNotBlank() && password.length >= MIN_LENGTH
    }
}
