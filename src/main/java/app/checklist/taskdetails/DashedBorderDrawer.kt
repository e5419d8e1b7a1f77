/*
 * Draws a dashed rounded-rectangle outline over the whole draw area in the given colour. Dashes
 * and gaps are each 8 pixels long, the stroke is 2 pixels wide and the corner radius is 100.
 */
package app.checklist.taskdetails

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class DashedBorderDrawer(private val borderColor: Long) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val cornerRadius = CornerRadius(100.0f, 100.0f)
        val intervals = floatArrayOf(8.0f, 8.0f)
        val pathEffect = PathEffect.dashPathEffect(intervals, 0.0f)
        drawScope.drawRoundRect(
            color = Color(this.borderColor.toULong()),
            cornerRadius = cornerRadius,
            style = Stroke(width = 2.0f, pathEffect = pathEffect)
        )
    }
}
