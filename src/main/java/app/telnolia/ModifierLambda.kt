/*
 * Wraps a layout-coordinates callback and passes each call's coordinates to it unchanged.
 */
package app.telnolia

import androidx.compose.ui.layout.LayoutCoordinates

class ModifierLambda(private val f: (LayoutCoordinates) -> Unit) : (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        f(p1)
    }
}
