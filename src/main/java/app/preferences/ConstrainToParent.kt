/*
 * Pins a ConstraintLayout child to all four edges of its parent and stretches its height to fill
 * the space between top and bottom.
 */
package app.preferences

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.bottom.linkTo(parent.bottom)
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
        scope.height = Dimension.fillToConstraints
    }
}
