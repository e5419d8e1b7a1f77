/*
 * Click action that hands the quick start guide link to onAction.
 */
package app.help

class QuickstartAction(
	val onAction: (String) -> Unit
) : () -> Unit {
	override fun invoke() = onAction("https://www.vendor.example/support/app-quickstart-guide/")
}
