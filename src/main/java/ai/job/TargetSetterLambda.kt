package ai.job

import kotlin.jvm.internal.Ref
import s1.p_2

/**
 * Writes the color value into a shared integer reference.
 */
class TargetSetterLambda(private val target: Ref.IntRef) : (p_2) -> Unit
{

    override fun invoke(color: p_2)
    {
        // Keeps the lower 32 bits of the packed value.
        target.element = color.a().toInt()
    }

}
