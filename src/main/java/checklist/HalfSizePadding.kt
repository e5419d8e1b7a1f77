package checklist

import j0.d2_2
import j0.n0_2

/**
 * Returns half the given size; 54f gives 27f.
 */
private class HalfSizePadding(private val size: Float) : (n0_2) -> d2_2 {
    override fun invoke(it: n0_2): d2_2 = d2_2(size / 2)
}
