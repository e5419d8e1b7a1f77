package app.checklist.taskdetails

import android.graphics.DashPathEffect
import androidx.compose.ui.graphics.AndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draws a 2-pixel dashed rounded outline in borderColor.
 */
class DashedBorderDrawer(private val borderColor: Long) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val cornerRadius = f00.c_2.a(100.0f, 100.0f)
        // Dashes and gaps are 8 pixels each, starting at phase 0.
        val intervals = floatArrayOf(8.0f, 8.0f)
        val pathEffect = AndroidPathEffect(DashPathEffect(intervals, 0.0f))
        DrawScope.S(
            drawScope,
            this.borderColor,
            0L,
            0L,
            cornerRadius,
            Stroke(2.0f, 0.0f, 0, 0, pathEffect, 14),
            230
        )
    }
}
