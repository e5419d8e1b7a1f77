package app.checklist.taskdetails

import android.graphics.DashPathEffect

/**
 * Draws a 2-pixel dashed rounded outline in borderColor.
 */
class DashedBorderDrawer(private val borderColor: Long) : Function1<g1.f_2, Unit> {
    override fun invoke(drawScope: g1.f_2) {
        val cornerRadius = f00.c_2.a(100.0f, 100.0f)
        // Dashes and gaps are 8 pixels each, starting at phase 0.
        val intervals = floatArrayOf(8.0f, 8.0f)
        val pathEffect = e1.k_2(DashPathEffect(intervals, 0.0f))
        g1.f_2.S(
            drawScope,
            this.borderColor,
            0L,
            0L,
            cornerRadius,
            g1.i_2(2.0f, 0.0f, 0, 0, pathEffect, 14),
            230
        )
    }
}
