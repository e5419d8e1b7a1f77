/*
 * Callbacks that report sign-up field fill state, password length validity, and back and skip
 * actions.
 */
package app.signup2

interface SignUpFormListener {

    fun onPasswordLengthChecked(valid: Boolean)

    fun onBackPressed()

    fun onNameFilledChanged(filled: Boolean)

    fun onPasswordFilledChanged(filled: Boolean)

    fun onConfirmFilledChanged(filled:Boolean)

    fun onSkipClicked()

}
