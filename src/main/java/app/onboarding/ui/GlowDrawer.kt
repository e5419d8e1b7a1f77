/*
 * Draws the node's own content first. It then paints a 95dp square in the given colour and a black
 * 99×93dp rectangle with 6dp rounded corners over it, both anchored at the top-left.
 */
package app.onboarding.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp

internal class GlowDrawer(private val color: Color) : (ContentDrawScope) -> Unit {
    override fun invoke(dp: ContentDrawScope) {
        dp.drawContent()
        // Both shapes go into an offscreen layer that is merged back on restore.
        val canvas = dp.drawContext.canvas
        val layer = canvas.nativeCanvas.saveLayer(null, null)
        val side = with(dp) { 95.dp.toPx() }

        dp.drawRect(color = color, size = Size(side, side))

        val glowColor = Color.Black
        val corner = with(dp) { 6.dp.toPx() }
        // Because it is drawn after the square, it covers the square's full width but stops 2dp
        // short of its 95dp height, so a thin coloured strip and the rounded corners show through.
        dp.drawRoundRect(
            glowColor,
            size = Size(with(dp) { 99.dp.toPx() }, with(dp) { 93.dp.toPx() }),
            cornerRadius = CornerRadius(corner, corner)
        )

        // Restoring composites the layer onto the canvas, so it must come after both draws.
        canvas.nativeCanvas.restoreToCount(layer)
    }
}
