package app.ui.text

/**
 * Receives the text picked in a dialog, e.g. the role chosen in the permissions dialog, delivered
 * to the hosting activity or parent fragment.
 */
interface TextCallback {
    fun onResult(result: String)
}
