/*
 * Click action that hands the main support site link to onAction.
 */
package app.help

class SupportSiteAction(
	val onAction: (String) -> Unit
) : () -> Unit {
	override fun invoke() = onAction("https://www.vendor.example/support/")
}
