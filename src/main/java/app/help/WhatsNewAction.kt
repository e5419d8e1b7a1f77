/*
 * Click action that hands the recent-updates support link to onAction.
 */
package app.help

class WhatsNewAction(
	val onAction: (String) -> Unit
) : () -> Unit {
	override fun invoke() = onAction("https://www.vendor.example/support/recent-updates-to-app/")
}
