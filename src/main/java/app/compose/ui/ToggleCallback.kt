/*
 * Click callback that passes the negated checked value to onValueChange on each invoke.
 */
package app.compose.ui

class ToggleCallback(
    private val onValueChange: (Boolean) -> Unit,
    private val checked: Boolean,
) : () -> Unit {
    override fun invoke() {
        onValueChange(!checked)
    }
}
