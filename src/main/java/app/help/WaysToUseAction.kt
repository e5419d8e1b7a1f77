/*
 * Click action that hands the ways-to-use support link to onAction.
 */
package app.help

class WaysToUseAction(
	val onAction: (String) -> Unit
) : () -> Unit {
	override fun invoke() = onAction("https://www.vendor.example/support/ways-to-use-app/")
}
