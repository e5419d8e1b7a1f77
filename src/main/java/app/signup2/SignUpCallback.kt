package app.signup2

/**
 * Callback with a single completion hook and no result or error argument.
 */
interface SignUpCallback {

    fun onComplete()
}
