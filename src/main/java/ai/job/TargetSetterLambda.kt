package ai.job

import kotlin.jvm.internal.Ref
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Writes the color value into a shared integer reference.
 */
class TargetSetterLambda(private val target: Ref.IntRef) : (LayoutCoordinates) -> Unit
{

    override fun invoke(color: LayoutCoordinates)
    {
        // Keeps the lower 32 bits of the packed value.
        target.element = color.size.height
    }

}
