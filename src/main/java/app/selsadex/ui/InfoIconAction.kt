/*
 * Click handler that shows the wrapped balloon window below its anchor, unoffset.
 */
package app.selsadex.ui

import com.skydoves.balloon.compose.BalloonWindow

internal class InfoIconAction(private val contactSheet: BalloonWindow) : () -> Unit {
    override fun invoke() {
        contactSheet.showAlignBottom(0, 0)
    }
}
