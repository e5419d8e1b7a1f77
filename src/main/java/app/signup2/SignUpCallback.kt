package app.signup2

/**
 * Callback with a single completion hook and no result or error argument.
 */
interface SignUpCallback {

    fun onComplete()

    /**
     * Facebook sign-in reported an error with the given code.
     */
    fun onFacebookError(error: Int)
}
