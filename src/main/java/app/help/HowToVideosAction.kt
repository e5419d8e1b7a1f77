/*
 * Click action that hands the how-to videos support link to onAction.
 */
package app.help

class HowToVideosAction(
	val onAction: (String) -> Unit
) : () -> Unit {
	override fun invoke() = onAction("https://www.vendor.example/support/how-to-videos/")
}
