/*
 * Layout-coordinates callback that ignores its input; NO_OP is one shared instance to reuse.
 */
package app.telnolia

import androidx.compose.ui.layout.LayoutCoordinates

class NoOpLambda : (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        // no-op
    }

    companion object {
        val NO_OP = NoOpLambda()
    }
}
